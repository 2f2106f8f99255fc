/*
 * Implements an energy-powered scanner item: when used on a block, it counts matching blocks in
 * every full-height column within a square around the player and sends the counts to that player.
 * A use passes through a cooldown check, an optional block-requirement check and an energy check,
 * and any of them can fail it. Only the branch where level.m_5776_() is false and the player is a
 * ServerPlayer scans, drains energy, sets the cooldown and plays the sound. Energy lives in the
 * stack's tag under "Energy", through the nested capability provider that the tooltip and bar
 * methods also read.
 */
package com.fendavio.hammer.item;

import com.fendavio.hammer.client.PopupNotification;
import com.fendavio.hammer.config.FendavioConfig;
import com.fendavio.hammer.network.ModMessages;
import com.fendavio.hammer.network.ScanResultPacket;
import com.fendavio.hammer.sound.ModSounds;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class ElectricScannerItem extends Item {

    public ElectricScannerItem(Properties properties) {
        super(properties);
    }

    /**
     * The checks run in the order cooldown, requirement, energy, so a scanner on cooldown never
     * shows a popup. Once all checks pass, the method returns SUCCESS in both branches, even
     * though the work is done in only one.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.m_43725_();
        Player player = ctx.m_43723_();
        ItemStack stack = ctx.m_43722_();
        BlockState clickedState = level.m_8055_(ctx.m_8083_());

        if (player.m_36335_().m_41519_(this)) return InteractionResult.FAIL;

        // Check Block Requirement
        if (FendavioConfig.ELECTRIC_USE_REQUIREMENTS.get()) {
            List<? extends String> required = FendavioConfig.ELECTRIC_REQUIRED_BLOCKS.get();
            if (!isBlockAllowed(clickedState, required)) {
                if (level.m_5776_()) {
                    PopupNotification.show(Component.m_237115_("message.fendavio.require_rock"));
                }
                return InteractionResult.FAIL;
            }
        }

        // Check Energy
        IEnergyStorage energy = stack.getCapability(ForgeCapabilities.ENERGY).orElse(null);
        int energyUsage = FendavioConfig.ELECTRIC_ENERGY_PER_USE.get();

        // Example: with 150 stored and the default 200 per use, the scan is refused.
        if (energy != null && energy.getEnergyStored() < energyUsage) {
            if (level.m_5776_()) {
                PopupNotification.show(Component.m_237115_("message.fendavio.not_enough_energy"));
            }
            return InteractionResult.FAIL;
        }

        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            scanArea(level, serverPlayer);

            // Drain Energy
            if (energy != null) {
                // With 50000 stored and the default cost of 200, this leaves 49800 written to the
                // stack's tag.
                energy.extractEnergy(energyUsage, false);
            }

            // Set Cooldown
            int cooldown = FendavioConfig.ELECTRIC_SCAN_COOLDOWN.get();
            // The config value is multiplied by 20, so the default of 1 passes 20 to the same
            // tracker that is checked at the top of the method.
            player.m_36335_().m_41524_(this, cooldown * 20);

            level.m_5594_(null, ctx.m_8083_(), ModSounds.SCANNER_ACTIVATE.get(), SoundSource.PLAYERS, 0.4f, 1.2f);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * An empty list allows every block. Entries starting with # name a block tag, so "#forge:ores"
     * is checked as the tag forge:ores; any other entry must equal the full registry id, such as
     * "minecraft:stone". A block without a registry key is refused.
     */
    private boolean isBlockAllowed(BlockState state, List<? extends String> allowedList) {
        if (allowedList.isEmpty()) return true;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (id == null) return false;
        String idString = id.toString();

        for (String entry : allowedList) {
            if (entry.startsWith("#")) {
                TagKey<Block> tag = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(entry.substring(1)));
                if (state.m_204336_(tag)) return true;
            } else {
                if (entry.equals(idString)) return true;
            }
        }
        return false;
    }

    /**
     * Visits every Y from level.m_141937_() to level.m_151558_() in each of the (2r+1)^2 columns
     * around the player, so the default radius of 30 gives 61 × 61 = 3721 columns; no minY setting
     * is applied. The break after a match counts each block at most once, under its own id even
     * when it matched through a tag.
     */
    private void scanArea(Level level, ServerPlayer player) {
        int radius = FendavioConfig.ELECTRIC_SCAN_RADIUS.get();
        BlockPos center = player.m_20183_();
        Map<String, Integer> foundOres = new HashMap<>();
        List<? extends String> targetList = FendavioConfig.SCANNABLE_BLOCKS.get();

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = level.m_141937_(); y <= level.m_151558_(); y++) {
                    BlockPos pos = new BlockPos(center.m_123341_() + x, y, center.m_123343_() + z);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60795_()) continue;

                    Block block = state.m_60734_();
                    ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
                    if (id == null) continue;
                    String idStr = id.toString();

                    for (String target : targetList) {
                        if (target.startsWith("#")) {
                            TagKey<Block> tag = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), new ResourceLocation(target.substring(1)));
                            if (state.m_204336_(tag)) {
                                foundOres.put(idStr, foundOres.getOrDefault(idStr, 0) + 1);
                                break;
                            }
                        } else if (target.equals(idStr)) {
                            foundOres.put(idStr, foundOres.getOrDefault(idStr, 0) + 1);
                            break;
                        }
                    }
                }
            }
        }

        // When nothing matched, no packet is sent.
        if (!foundOres.isEmpty()) {
            Map<String, Integer> exactOres = new HashMap<>();
            // Example: a count of 7 is sent as -2000007; since every count is at least 1, every
            // value sent is -2000001 or lower.
            for (Map.Entry<String, Integer> entry : foundOres.entrySet()) {
                // Прячем точное количество в отрицательное число со смещением -2 000 000
                exactOres.put(entry.getKey(), -2000000 - entry.getValue());
            }

            ModMessages.sendToPlayer(new ScanResultPacket(exactOres), player);
        }
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Colors the name with 0xFF66FF, the same value that m_142159_ returns.
        return super.m_7626_(stack).m_6881_().m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF66FF)));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(energy -> {
            boolean shiftPressed = Screen.m_96638_();

            String stored;
            String max;

            // Holding shift shows exact numbers; otherwise formatEnergy shortens them, so 49800 /
            // 50000 reads as 49k / 50k.
            if (shiftPressed) {
                stored = String.valueOf(energy.getEnergyStored());
                max = String.valueOf(energy.getMaxEnergyStored());
            } else {
                stored = formatEnergy(energy.getEnergyStored());
                max = formatEnergy(energy.getMaxEnergyStored());
            }

            tooltip.add(Component.m_237113_("Energy: " + stored + " / " + max + " FE")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        });

        // Added even when the stack has no energy capability.
        int usage = FendavioConfig.ELECTRIC_ENERGY_PER_USE.get();
        tooltip.add(Component.m_237113_("Consumption: " + usage + " FE / scan")
                .m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Integer division truncates rather than rounds: 1999 gives 1k, while 999 stays 999.
     */
    private String formatEnergy(int energy) {
        if (energy >= 1000) {
            return (energy / 1000) + "k";
        }
        return String.valueOf(energy);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        return true;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        // Scales stored energy to the range 0..13 with rounding: 25000 of 50000 gives 6.5, which
        // rounds to 7. A stack without the capability gives 0.
        return stack.getCapability(ForgeCapabilities.ENERGY).map(e -> Math.round(13.0F * e.getEnergyStored() / e.getMaxEnergyStored())).orElse(0);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return 0xFF66FF;
    }

    @Override
    public @Nullable ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        return new EnergyCapabilityProvider(stack);
    }

    /**
     * Exposes only the energy capability, which is backed by the stack's tag rather than by the
     * EnergyStorage's own fields.
     */
    private static class EnergyCapabilityProvider implements ICapabilityProvider {
        private final ItemStack stack;
        private final LazyOptional<IEnergyStorage> energy;

        public EnergyCapabilityProvider(ItemStack stack) {
            this.stack = stack;
            // Энергия хранится в NBT предмета под ключом "Energy"
            this.energy = LazyOptional.of(() -> new EnergyStorage(FendavioConfig.ELECTRIC_ENERGY_CAPACITY.get(), 100000, 100000) {
                @Override
                public int extractEnergy(int maxExtract, boolean simulate) {
                    int current = getEnergyStored();
                    // Extraction is capped by what is stored: with 150 stored and 200 requested,
                    // 150 is returned and 0 is written.
                    int extracted = Math.min(current, maxExtract);
                    // Nothing is written for a simulated call or when nothing would move.
                    if (!simulate && extracted != 0) {
                        stack.m_41784_().m_128405_("Energy", current - extracted);
                    }
                    return extracted;
                }

                @Override
                public int receiveEnergy(int maxReceive, boolean simulate) {
                    int current = getEnergyStored();
                    int max = getMaxEnergyStored();
                    // Example: with capacity 50000, 49900 stored and 500 offered, 100 is received
                    // and the new total is 50000.
                    int received = Math.min(max - current, maxReceive);
                    if (!simulate && received != 0) {
                        stack.m_41784_().m_128405_("Energy", current + received);
                    }
                    return received;
                }

                @Override
                public int getEnergyStored() {
                    return stack.m_41784_().m_128451_("Energy");
                }

                @Override
                public int getMaxEnergyStored() {
                    return FendavioConfig.ELECTRIC_ENERGY_CAPACITY.get();
                }

                @Override
                public boolean canExtract() { return true; }
                @Override
                public boolean canReceive() { return true; }
            });
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
            // Returns the lazy storage for the energy capability and an empty optional for any
            // other capability.
            return ForgeCapabilities.ENERGY.orEmpty(cap, this.energy);
        }
    }
}
