// Stand-in for Minecraft 1.20.1's ItemStack: count, damage, tag and Forge capabilities.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final @Nullable Item item;
    private int count;
    private int damage;
    private @Nullable CompoundTag tag;
    private final @Nullable ICapabilityProvider capabilities;

    public ItemStack(ItemLike item) {
        this(item.m_5456_(), 1);
    }

    private ItemStack(@Nullable Item item, int count) {
        this.item = item;
        this.count = count;
        this.capabilities = item == null ? null : item.initCapabilities(this, null);
    }

    public Item getItem() {
        // Empty stacks give null here, where the game gives air.
        return item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public int getDamageValue() {
        return damage;
    }

    public int getMaxDamage() {
        return item.maxDamage;
    }

    /** Damages a damageable stack; at its max damage the stack breaks: onBroken runs and it shrinks by one. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Damage lands on either side and ignores creative mode and Unbreaking, while the game
        // damages only server-side, outside creative, with Unbreaking applied.
        if (item.maxDamage <= 0) {
            return;
        }
        damage += amount;
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            count--;
            damage = 0;
        }
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(capability, null);
    }
}
