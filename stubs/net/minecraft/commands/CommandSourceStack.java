// Stand-in for Minecraft's CommandSourceStack: a player running a command.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerPlayer player;

    /**
     * Always wraps a player here; Minecraft also makes sources for the console and command blocks,
     * where the entity is null.
     */
    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public boolean m_6761_(int level) { return player.m_20310_(level); }

    public Entity m_81373_() { return player; }

    public Vec3 m_81371_() { return new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()); }

    public Level m_81372_() { return player.m_9236_(); }

    public MinecraftServer m_81377_() { return player.server; }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public void m_243053_(Component message) { player.m_213846_(message); }

    /** Only this source's player is played here, so there are no other operators to tell. */
    public void m_288197_(Supplier<Component> message, boolean tellOperators) { player.m_213846_(message.get()); }

    public void m_81352_(Component message) {
        player.m_213846_(Component.m_237113_("").m_7220_(message).m_130940_(ChatFormatting.RED));
    }
}
