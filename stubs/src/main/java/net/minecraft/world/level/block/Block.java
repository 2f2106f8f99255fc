// Stand-in for Minecraft 1.20.1's Block: a registered block with its tags and its item.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    public final Set<TagKey<Block>> tags = new HashSet<>();
    private final BlockState defaultState = new BlockState(this);
    public Item item;

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public MutableComponent m_49954_() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        // Slashes in the path stay, while the game makes them dots.
        return Component.m_237115_("block." + key.namespace() + "." + key.path());
    }

    @Override
    public Item m_5456_() {
        // This is null until the item field is set, while the game gives air.
        return item;
    }
}
