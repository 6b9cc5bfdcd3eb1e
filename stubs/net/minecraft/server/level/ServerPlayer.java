// Stand-in for Minecraft's ServerPlayer: a player on the stand-in server, whose chat is the server's output.
package net.minecraft.server.level;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.level, name);
        this.server = server;
        y = 64; // a new player stands at 0 64 0
    }

    /** Prints the message's text, followed by the command that clicking it runs, where it has one. */
    @Override
    public void m_213846_(Component message) {
        ClickEvent click = message.getStyle().clickEvent();
        server.out.println(message.getString() + (click == null ? "" : " " + click.value()));
    }
}
