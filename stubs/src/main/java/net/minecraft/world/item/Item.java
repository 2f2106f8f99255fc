// Stand-in for Minecraft 1.20.1's Item, with Forge's initCapabilities.
package net.minecraft.world.item;

import java.awt.Color;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    final int maxDamage;

    public Item(Properties properties) {
        this.maxDamage = properties.maxDamage;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** The name is translated from item.namespace.path of the item's registry name. */
    public Component m_7626_(ItemStack stack) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // Slashes in the path are kept as they are, while the game turns each one into a dot.
        return Component.m_237115_("item." + key.namespace() + "." + key.path());
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_142522_(ItemStack stack) {
        return stack.getDamageValue() > 0;
    }

    public int m_142158_(ItemStack stack) {
        return Math.round(13.0F - stack.getDamageValue() * 13.0F / maxDamage);
    }

    /** Green at full durability, through yellow to red. */
    public int m_142159_(ItemStack stack) {
        float left = Math.max(0.0F, (maxDamage - (float) stack.getDamageValue()) / maxDamage);
        return Color.HSBtoRGB(left / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return null;
    }

    public static class Properties {
        int maxDamage;
        int maxStackSize = 64;

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        /**
         * There is no check against durability here, while the game throws when a damageable item
         * is given a stack size.
         */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
