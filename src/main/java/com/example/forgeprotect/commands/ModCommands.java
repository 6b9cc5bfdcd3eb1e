/*
 * Registers the inspect, waypoint and waypoints commands on a Brigadier dispatcher, each gated by
 * the same requires check with level 2. Inspect looks up DataManager.blockLogs by the string form
 * of the source's block position and prints the stored entry. Waypoint add writes the source's
 * position and dimension into DataManager.waypoints and saves. Waypoint list turns each entry into
 * a clickable teleport line. The waypoints alias re-dispatches the text "waypoint list" and
 * returns its result instead of repeating that logic. ModEvents calls register after its own
 * registrations, so these executors take over the same-named nodes there.
 */
package com.example.forgeprotect.commands;

import com.example.forgeprotect.data.DataManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.phys.Vec3;

public class ModCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // --- INSPECT COMMAND ---
        dispatcher.register(Commands.m_82127_("inspect")
            .requires(s -> s.m_6761_(2))
            .executes(ctx -> {
                BlockPos pos = ctx.getSource().m_81373_().m_20183_();
                // Must match the m_123344_ string that ModEvents.logBlockAction stores under, or
                // the lookup misses.
                String key = pos.m_123344_(); // "x, y, z"

                DataManager.CompactBlockLog log = DataManager.blockLogs.get(key);
                
                if (log != null) {
                    // ModEvents stores "Creative", "Survival" or "Survival (Break)"; a break shows
                    // as Survival.
                    String modeFull = log.m.equals("Creative") ? "Creative" : "Survival";
                    ctx.getSource().m_243053_(Component.m_237113_("\u00a76[Inspect] \u00a7eBlock: \u00a7b" + log.b + "\n"
                        + "\u00a7ePlayer: \u00a7f" + log.p + "\n"
                        + "\u00a7eDate: \u00a77" + log.d + "\n"
                        + "\u00a7eMode: \u00a7a" + modeFull));
                } else {
                    // A null lookup covers blocks never placed or broken through the logged
                    // events, and positions whose log file failed to load.
                    ctx.getSource().m_243053_(Component.m_237113_("\u00a7c[Inspect] Origin: Original (World Gen) or Not Recorded."));
                }
                // Brigadier counts 1 as one successful execution.
                return 1;
            })
        );

        // --- WAYPOINT COMMANDS ---
        dispatcher.register(Commands.m_82127_("waypoint")
            .requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("name", StringArgumentType.word())
                    .executes(ctx -> {
                        String name = StringArgumentType.getString(ctx, "name");
                        Vec3 pos = ctx.getSource().m_81371_();
                        String dim = ctx.getSource().m_81372_().m_46472_().m_135782_().toString();
                        
                        // put replaces an existing waypoint of the same name without warning;
                        // word() keeps names to one unquoted token.
                        DataManager.waypoints.put(name, new DataManager.WaypointEntry(pos.f_82479_, pos.f_82480_, pos.f_82481_, dim));
                        DataManager.saveAll();
                        
                        ctx.getSource().m_243053_(Component.m_237113_("\u00a7aWaypoint '" + name + "' saved in " + dim + "!"));
                        return 1;
                    })
                )
            )
            .then(Commands.m_82127_("list")
                .executes(ctx -> {
                    ctx.getSource().m_243053_(Component.m_237113_("\u00a76--- Waypoints ---"));
                    if (DataManager.waypoints.isEmpty()) {
                        ctx.getSource().m_243053_(Component.m_237113_("\u00a77No waypoints set."));
                    }
                    DataManager.waypoints.forEach((name, wp) -> {
                        // Создаем кликабельную команду для телепорта
                        String tpCmd = String.format(java.util.Locale.ROOT, "/execute in %s run tp @s %.2f %.2f %.2f", wp.dim, wp.x, wp.y, wp.z);
                        
                        // The label uses the default locale, but tpCmd uses Locale.ROOT so the
                        // command always gets a dot decimal; for x = 12.346 the label shows 12.3
                        // and the command 12.35.
                        Component wpMsg = Component.m_237113_("\u00a7b[" + name + "] \u00a77(" 
                            + String.format("%.1f", wp.x) + ", " + String.format("%.1f", wp.y) + ", " + String.format("%.1f", wp.z) + ") \u00a7e[Click to TP]")
                            .m_6270_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, tpCmd)));
                        
                        ctx.getSource().m_243053_(wpMsg);
                    });
                    return 1;
                })
            )
        );
        
        // --- Short alias /waypoints ---
        dispatcher.register(Commands.m_82127_("waypoints")
            .requires(s -> s.m_6761_(2))
            .executes(ctx -> {
                // Just call the list function by executing the subcommand logic
                return ctx.getSource().m_81377_().m_129892_().m_82094_().execute("waypoint list", ctx.getSource());
            })
        );
    }
}
