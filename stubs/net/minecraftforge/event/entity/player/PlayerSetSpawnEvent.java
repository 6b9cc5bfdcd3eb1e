// Stand-in for Forge's PlayerSetSpawnEvent: a player's respawn point is set, or cleared (no new spawn).
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Extends Event, not PlayerEvent as in Forge, so PlayerEvent listeners miss it.
 */
public class PlayerSetSpawnEvent extends Event {
    private final Player player;
    private final ResourceKey spawnLevel;
    private final BlockPos newSpawn;

    public PlayerSetSpawnEvent(Player player, ResourceKey spawnLevel, BlockPos newSpawn) {
        this.player = player;
        this.spawnLevel = spawnLevel;
        this.newSpawn = newSpawn;
    }

    public Player getEntity() { return player; }

    public ResourceKey getSpawnLevel() { return spawnLevel; }

    public BlockPos getNewSpawn() { return newSpawn; }
}
