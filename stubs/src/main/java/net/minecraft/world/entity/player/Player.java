// Stand-in for Minecraft 1.20.1's Player: a level, a position and item cooldowns.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Level level;
    private final ItemCooldowns cooldowns;
    private BlockPos position = new BlockPos(0, 64, 0);

    /**
     * Unlike the game, callers pass cooldowns in, so players may share them.
     */
    public Player(Level level, ItemCooldowns cooldowns) {
        this.level = level;
        this.cooldowns = cooldowns;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public BlockPos m_20183_() {
        return position;
    }

    public void setPos(BlockPos position) {
        this.position = position;
    }
}
