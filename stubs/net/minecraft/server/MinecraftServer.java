// Stand-in for Minecraft's dedicated server: loads the mod, then plays one player at a time from lines of input.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.common.Mod;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final Map<String, ServerPlayer> players = new HashMap<>();
    public final Level level = new Level(false, new ResourceKey("minecraft:overworld"));
    public final PrintStream out;
    public ServerPlayer player;

    public MinecraftServer(PrintStream out) { this.out = out; }

    public Commands m_129892_() { return commands; }

    /** The arguments are the mod's classes, standing for Forge's scan of the mod jar. */
    public static void main(String[] args) throws Exception {
        start(args, new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    /** Loads the mod, starts, and acts on each line of input until it ends. */
    public static MinecraftServer start(String[] modClasses, BufferedReader in, PrintStream out) throws Exception {
        MinecraftServer server = new MinecraftServer(out);
        for (String name : modClasses) {
            Class<?> modClass = Class.forName(name);
            if (modClass.isAnnotationPresent(Mod.class)) modClass.getConstructor().newInstance();
            if (modClass.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(modClass);
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands.m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        // Each start plays Steve at level 2 in survival before any input; a real server starts
        // with no player online.
        server.act("player Steve 2 survival");
        for (String line; (line = in.readLine()) != null; ) server.act(line.trim());
        return server;
    }

    private void act(String line) {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "player" -> {
                player = players.computeIfAbsent(words[1], name -> new ServerPlayer(this, name));
                player.permissionLevel = Integer.parseInt(words[2]);
                player.creative = words[3].equals("creative");
            }
            case "at" -> {
                player.x = Double.parseDouble(words[1]);
                player.y = Double.parseDouble(words[2]);
                player.z = Double.parseDouble(words[3]);
            }
            case "place" -> MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos(words), state(words), player));
            case "break" -> MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos(words), state(words), player));
            case "use" -> {
                player.mainHand = new ItemStack(words[4].equals("stick") ? Items.f_42398_ : new Item());
                // Each hand is offered the click in turn, as nothing here takes it.
                for (InteractionHand hand : InteractionHand.values())
                    MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos(words)));
            }
            case "spawn" -> MinecraftForge.EVENT_BUS.post(new PlayerSetSpawnEvent(player, level.m_46472_(), words.length > 1 ? pos(words) : null));
            default -> {
                if (!line.startsWith("/")) return;
                try {
                    commands.m_82094_().execute(line.substring(1), new CommandSourceStack(player));
                } catch (CommandSyntaxException e) {
                    // A failed command prints only the exception's message; Minecraft instead
                    // sends the player a red error that shows where the input failed.
                    out.println(e.getMessage());
                }
            }
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static BlockState state(String[] words) { return new BlockState(new Block(words[4])); }
}
