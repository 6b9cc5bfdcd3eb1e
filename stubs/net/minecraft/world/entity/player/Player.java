// Stand-in for Minecraft's Player: a named entity with a permission level, a game mode and an item in hand.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final String name;
    public int permissionLevel;
    public boolean creative;
    public ItemStack mainHand = new ItemStack(new Item());

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    public Component m_7755_() { return Component.m_237113_(name); }

    /**
     * From the name alone here; Minecraft uses the profile's UUID.
     */
    public String m_20149_() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString(); }

    public boolean m_20310_(int level) { return permissionLevel >= level; }

    public ItemStack m_21205_() { return mainHand; }

    public boolean m_7500_() { return creative; }

    /** Shows a message in the player's chat. */
    public abstract void m_213846_(Component message);
}
