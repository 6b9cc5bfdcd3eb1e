// Stand-in for Minecraft's Block: a kind of block, by its display name.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public record Block(String name) {
    public MutableComponent m_49954_() { return Component.m_237113_(name); }
}
