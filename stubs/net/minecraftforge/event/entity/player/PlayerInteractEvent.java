// Stand-in for Forge's PlayerInteractEvent: a player's right click on a block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * A plain holder here, unlike Forge, so listeners taking PlayerInteractEvent never get
 * RightClickBlock.
 */
public class PlayerInteractEvent {
    public static class RightClickBlock extends Event {
        private final Player player;
        private final InteractionHand hand;
        private final BlockPos pos;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            this.player = player;
            this.hand = hand;
            this.pos = pos;
        }

        public Level getLevel() { return player.m_9236_(); }

        public Player getEntity() { return player; }

        public InteractionHand getHand() { return hand; }

        public BlockPos getPos() { return pos; }
    }
}
