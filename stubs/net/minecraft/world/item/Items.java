// Stand-in for Minecraft's Items: the stick.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42398_ = new Item();
}
