// Stand-in for Minecraft 1.20.1's ServerPlayer: the player as the server side sees it.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, ItemCooldowns cooldowns) {
        super(level, cooldowns);
    }
}
