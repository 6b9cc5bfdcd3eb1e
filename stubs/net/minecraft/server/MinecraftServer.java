// Stand-in for Minecraft's dedicated server: one overworld level, its commands, and its players' chat.
package net.minecraft.server;

import java.io.PrintStream;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Commands commands = new Commands();
    public final Level level = new Level(false, new ResourceKey("minecraft:overworld"));
    public final PrintStream out;

    public MinecraftServer(PrintStream out) {
        this.out = out;
    }

    public Commands m_129892_() {
        return commands;
    }
}
