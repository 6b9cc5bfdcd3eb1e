// Stand-in for Minecraft's ResourceKey: names a dimension by its location, e.g. minecraft:overworld.
package net.minecraft.resources;

public record ResourceKey(String m_135782_) {
}
