// Stand-in for Minecraft 1.20.1's Level: blocks from y -64 to 320, air where none was set, and the sounds played.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class Level {
    private final boolean clientSide;
    /** The client's level mirrors the server's, so the host hands both the same map. */
    private final Map<BlockPos, BlockState> blocks;
    public final List<String> sounds = new ArrayList<>();

    public Level(boolean clientSide, Map<BlockPos, BlockState> blocks) {
        this.clientSide = clientSide;
        this.blocks = blocks;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /** Places a block, unless y lies outside the build height. */
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (pos.y() < m_141937_() || pos.y() >= m_151558_()) {
            return false;
        }
        blocks.put(pos, state);
        return true;
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(String.format("%s at %d %d %d volume %.1f pitch %.1f", sound.location, pos.x(), pos.y(), pos.z(), volume, pitch));
    }
}
