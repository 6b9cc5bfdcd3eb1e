// Stand-in for Minecraft's ItemStack: an item in a hand.
package net.minecraft.world.item;

public record ItemStack(Item m_41720_) {
}
