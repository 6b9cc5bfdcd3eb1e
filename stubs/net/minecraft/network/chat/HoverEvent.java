// Stand-in for Minecraft's HoverEvent: what hovering over a message shows.
package net.minecraft.network.chat;

public record HoverEvent(Action action, Component value) {
    public enum Action { f_130831_ }
}
