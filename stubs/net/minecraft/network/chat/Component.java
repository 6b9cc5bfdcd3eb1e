// Stand-in for Minecraft's Component: a chat message.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    /** The text followed by the texts of the appended parts. */
    String getString();

    Style getStyle();
}
