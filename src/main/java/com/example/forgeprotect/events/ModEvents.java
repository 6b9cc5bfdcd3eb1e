/*
 * Subscribes to Forge events to register commands, answer block inspection clicks, and record who
 * changed each block and where players set their spawn. Block breaks and player placements go
 * through logBlockAction into DataManager.blockLogs, and spawn changes are appended to
 * DataManager.respawnHistory. Every recorded change calls DataManager.saveAll, so all three JSON
 * files are rewritten on each event. The right-click handler reads the same blockLogs keys the
 * logger writes, and all timestamps come from the shared DATE_FORMAT.
 */
package com.example.forgeprotect.events;

import com.example.forgeprotect.commands.ModCommands;
import com.example.forgeprotect.data.DataManager;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "forgeprotect", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {
    /**
     * Formats in the JVM default time zone, and the resulting string is stored as is in block logs
     * and respawn entries.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // --- КОМАНДЫ ---
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Waypoints
        event.getDispatcher().register(Commands.m_82127_("waypoint")
            .requires(source -> source.m_6761_(2))
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("name", StringArgumentType.word())
                    .executes(ctx -> {
                        String name = StringArgumentType.getString(ctx, "name");
                        ServerPlayer player = ctx.getSource().m_81375_();
                        // Stores the player's coordinates and dimension id; the dimension string
                        // later feeds /execute in inside the list's click command.
                        DataManager.waypoints.put(name, new DataManager.WaypointEntry(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_9236_().m_46472_().m_135782_().toString()));
                        DataManager.saveAll();
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Waypoint '" + name + "' added.").m_130940_(ChatFormatting.GREEN), true);
                        return 1;
                    })
                )
            )
            .then(Commands.m_82127_("remove")
                .then(Commands.m_82129_("name", StringArgumentType.word())
                    .executes(ctx -> {
                        String name = StringArgumentType.getString(ctx, "name");
                        // remove returns null when the name is absent, so files are rewritten only
                        // when something was removed; either branch still returns 1.
                        if (DataManager.waypoints.remove(name) != null) {
                            DataManager.saveAll();
                            ctx.getSource().m_288197_(() -> Component.m_237113_("Waypoint '" + name + "' removed.").m_130940_(ChatFormatting.RED), true);
                        } else {
                            ctx.getSource().m_81352_(Component.m_237113_("Waypoint not found."));
                        }
                        return 1;
                    })
                )
            )
            .then(Commands.m_82127_("list")
                .executes(ctx -> {
                    // Returns before the header so an empty list prints only the notice.
                    if (DataManager.waypoints.isEmpty()) {
                        ctx.getSource().m_288197_(() -> Component.m_237113_("No waypoints set.").m_130940_(ChatFormatting.GRAY), false);
                        return 1;
                    }
                    ctx.getSource().m_288197_(() -> Component.m_237113_("--- Waypoints ---").m_130940_(ChatFormatting.GOLD), false);
                    for (java.util.Map.Entry<String, DataManager.WaypointEntry> entry : DataManager.waypoints.entrySet()) {
                        String name = entry.getKey();
                        DataManager.WaypointEntry wp = entry.getValue();
                        // ClickEvent Teleport
                        String tpCommand = String.format(java.util.Locale.ROOT, "/execute in %s run tp @s %.2f %.2f %.2f", wp.dim, wp.x, wp.y, wp.z);
                        // Only name and dimension are shown; the coordinates live solely in the
                        // click command, and the hover text is fixed.
                        MutableComponent clickableMsg = Component.m_237113_("- " + name + " [" + wp.dim + "]")
                            .m_130938_(style -> style.m_131140_(ChatFormatting.GREEN)
                                .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, tpCommand))
                                .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("Click to Teleport"))));
                        
                        // clickableMsg is a fresh local on each iteration, so the supplier
                        // captures that entry's message.
                        ctx.getSource().m_288197_(() -> clickableMsg, false);
                    }
                    return 1;
                })
            )
        );

        // Inspect
        event.getDispatcher().register(Commands.m_82127_("inspect")
            .requires(source -> source.m_6761_(2))
            .executes(ctx -> {
                ctx.getSource().m_288197_(() -> Component.m_237113_("Use a Stick (Right-Click) on a block to inspect it.").m_130940_(ChatFormatting.YELLOW), false);
                return 1;
            })
        );
        // Runs last: Brigadier merges same-named literals and the later executor replaces the
        // earlier one. As a result, inspect, waypoint add and waypoint list here are replaced by
        // the ModCommands versions, while waypoint remove stays from above.
        ModCommands.register(event.getDispatcher());
    }

    // --- ИНСПЕКТОР (Палка + Правый клик) ---
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().f_46443_) return;
        Player player = event.getEntity();
        
        // Acts only when the held item is Items.f_42398_ and m_20310_(2) passes; any other click
        // continues normally.
        if (player.m_21205_().m_41720_() == Items.f_42398_ && player.m_20310_(2)) {
            BlockPos pos = event.getPos();
            String key = pos.m_123344_();
            // Uses the same key format as logBlockAction, so this shows the last break or place at
            // exactly this position; a place after a break shows the place.
            DataManager.CompactBlockLog log = DataManager.blockLogs.get(key);

            MutableComponent msg = Component.m_237113_("[Inspect] ").m_130940_(ChatFormatting.YELLOW);
            if (log != null) {
                msg.m_7220_(Component.m_237113_("Block: ").m_130940_(ChatFormatting.WHITE));
                msg.m_7220_(Component.m_237113_(log.b).m_130940_(ChatFormatting.AQUA));
                
                msg.m_7220_(Component.m_237113_(" | By: ").m_130940_(ChatFormatting.WHITE));
                msg.m_7220_(Component.m_237113_(log.p).m_130940_(ChatFormatting.GREEN));
                
                msg.m_7220_(Component.m_237113_(" | Mode: ").m_130940_(ChatFormatting.WHITE));
                // Prints m raw, so a break shows as Survival (Break) here, unlike the collapsed
                // mode in ModCommands.
                msg.m_7220_(Component.m_237113_(log.m).m_130940_(ChatFormatting.GOLD));
                
                msg.m_7220_(Component.m_237113_(" | Time: ").m_130940_(ChatFormatting.WHITE));
                msg.m_7220_(Component.m_237113_(log.d).m_130940_(ChatFormatting.GRAY));
            } else {
                msg.m_7220_(Component.m_237113_("No history (Original World Gen).").m_130940_(ChatFormatting.WHITE));
            }
            
            // The click is offered to each hand in turn; only the main hand's reports it.
            if (event.getHand() == InteractionHand.MAIN_HAND) player.m_213846_(msg);
            // Cancelling for both hands stops the click from being processed further for either
            // hand, not just the one that reports.
            event.setCanceled(true);
        }
    }

    // --- ЛОГИРОВАНИЕ ---
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.getLevel().m_5776_()) return;
        // Every break is recorded with mode Survival (Break) whatever the player's game mode; the
        // name comes from the broken state's block.
        logBlockAction(event.getPlayer(), event.getPos(), "Survival (Break)", event.getState().m_60734_().m_49954_().getString());
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // Skips placements by non-player entities, and binds player for the mode check.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof Player player)) return;
        // Mode is Creative when m_7500_ is true and Survival otherwise, the two values
        // ModCommands' inspect distinguishes.
        String mode = player.m_7500_() ? "Creative" : "Survival";
        logBlockAction(player, event.getPos(), mode, event.getState().m_60734_().m_49954_().getString());
    }

    /**
     * Overwrites any previous record at the position with the player name, current time, mode and
     * block name, then saves all files.
     */
    private static void logBlockAction(Player player, BlockPos pos, String mode, String blockName) {
        String key = pos.m_123344_();
        String date = DATE_FORMAT.format(new Date());
        DataManager.blockLogs.put(key, new DataManager.CompactBlockLog(player.m_7755_().getString(), date, mode, blockName));
        DataManager.saveAll();
    }

    // --- RESPAWN ---
    @SubscribeEvent
    public static void onSetSpawn(PlayerSetSpawnEvent event) {
        if (event.getNewSpawn() == null) return; // Защита от NPE
        Player player = event.getEntity();
        String playerName = player.m_7755_().getString();
        String uuid = player.m_20149_();
        var pos = event.getNewSpawn();
        String dimension = event.getSpawnLevel().m_135782_().toString();
        String date = DATE_FORMAT.format(new Date());
        // History is keyed by display name, so a renamed player starts a new list even though the
        // uuid is stored in each entry. For a first entry, getOrDefault returns a list not yet in
        // the map, which is why the put below is needed.
        List<DataManager.RespawnEntry> history = DataManager.respawnHistory.getOrDefault(playerName, new ArrayList<>());
        // Each call appends, so a player's list grows by one entry per spawn change and is never
        // trimmed here.
        history.add(new DataManager.RespawnEntry(playerName, uuid, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), dimension, date));
        
        DataManager.respawnHistory.put(playerName, history);
        DataManager.saveAll();
    }
}
