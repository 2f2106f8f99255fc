/*
 * Implements a geological hammer that, when used on a block, scans a square of block columns
 * around the player and sends that player a map of configured block ids to the number found. One
 * class serves both the stone and iron variants, and the isStone flag picks which FendavioConfig
 * values each step reads. The block-use override checks cooldown, an allowed-block list and, for
 * stone only, a minimum Y. It then calls scanArea, costs one durability, starts a cooldown and
 * plays HAMMER_SCAN. scanArea hides or rounds the counts before handing them to ModMessages in a
 * ScanResultPacket.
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

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class GeologicalHammerItem extends Item {
    /**
     * True for the stone variant; it switches every config lookup below between the STONE_ and
     * IRON_ settings and makes scan results report presence without counts.
     */
    private final boolean isStone;

    public GeologicalHammerItem(Properties properties, boolean isStone) {
        super(properties);
        this.isStone = isStone;
    }

    /**
     * Checks run in the order cooldown, block list, then Y limit, and a failing check returns FAIL
     * before any durability, cooldown or scan cost is paid. The scan work runs only when m_5776_
     * is false and the player is a ServerPlayer, while popups appear only when m_5776_ is true;
     * both paths return SUCCESS once the checks pass.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockPos clickedPos = context.m_8083_();
        BlockState clickedState = level.m_8055_(clickedPos);

        // Check cooldown
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResult.FAIL;
        }

        // Check block requirements
        boolean useReqs = isStone ?
            FendavioConfig.STONE_USE_REQUIREMENTS.get() :
            FendavioConfig.IRON_USE_REQUIREMENTS.get();
        // With requirements off, any clicked block is accepted; with them on, an empty required
        // list still accepts every block (see isBlockAllowed).
        if (useReqs) {
            List<? extends String> requiredBlocks = isStone ?
                FendavioConfig.STONE_REQUIRED_BLOCKS.get() :
                FendavioConfig.IRON_REQUIRED_BLOCKS.get();
            if (!isBlockAllowed(clickedState, requiredBlocks)) {
                if (level.m_5776_()) {
                    PopupNotification.show(Component.m_237115_("message.fendavio.require_rock"));
                }
                return InteractionResult.FAIL;
            }
        }

        // Check Y level for stone hammer
        if (isStone && clickedPos.m_123342_() < FendavioConfig.STONE_MIN_Y.get()) {
            if (level.m_5776_()) {
                PopupNotification.show(Component.m_237115_("message.fendavio.stone_too_weak"));
            }
            return InteractionResult.FAIL;
        }

        // The iron hammer has no click-height check; its IRON_MIN_Y only bounds how deep scanArea
        // looks.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // Perform scan
            scanArea(level, serverPlayer);

            // Damage item
            stack.m_41622_(1, player, p -> p.m_21190_(context.m_43724_()));

            // Apply cooldown
            int cooldown = isStone ? FendavioConfig.STONE_SCAN_COOLDOWN.get() : FendavioConfig.IRON_SCAN_COOLDOWN.get();
            // Config cooldowns are in seconds and are multiplied by 20 ticks per second, so a
            // value of 3 gives 60 ticks; the cooldown check at the top of this method rejects uses
            // until it runs out.
            player.m_36335_().m_41524_(this, cooldown * 20);

            // Play sound
            level.m_5594_(null, clickedPos, ModSounds.HAMMER_SCAN.get(), SoundSource.PLAYERS, 0.6f, 1.0f);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Returns true if the state matches any entry, where an entry starting with '#' names a block
     * tag ("#ns:path" tests tag ns:path) and any other entry must equal the full registry id such
     * as "ns:block". An empty list allows everything, and a block with no registry key is
     * rejected.
     */
    private boolean isBlockAllowed(BlockState state, List<? extends String> allowedList) {
        if (allowedList.isEmpty()) {
            return true;
        }

        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (key == null) {
            return false;
        }

        String id = key.toString();

        for (String entry : allowedList) {
            if (entry.startsWith("#")) {
                // Tag entry
                TagKey<Block> tag = TagKey.m_203882_(
                    ForgeRegistries.BLOCKS.getRegistryKey(),
                    new ResourceLocation(entry.substring(1))
                );
                if (state.m_204336_(tag)) {
                    return true;
                }
            } else {
                // Direct block ID
                if (entry.equals(id)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Using the hammer in the air scans nothing and costs nothing; it only wraps the held stack in
     * the result, so scanning happens solely through the block-use override.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /**
     * Covers every column within radius blocks of the player on X and Z, from minY up to the value
     * of m_151558_, inclusive at both ends. With radius 4 that is 9 x 9 = 81 columns, and the work
     * grows with the square of the radius times the height span. If minY is above maxY the loop
     * body never runs and nothing is sent.
     */
    private void scanArea(Level level, ServerPlayer player) {
        BlockPos center = player.m_20183_();
        Map<String, Integer> foundOres = new HashMap<>();
        List<? extends String> scannableList = FendavioConfig.SCANNABLE_BLOCKS.get();
        int radius = isStone ? FendavioConfig.STONE_SCAN_RADIUS.get() : FendavioConfig.IRON_SCAN_RADIUS.get();

        // Y Range limiting
        int minY = isStone ? FendavioConfig.STONE_MIN_Y.get() : FendavioConfig.IRON_MIN_Y.get();
        int maxY = level.m_151558_();

        // Scan area
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                for (int y = minY; y <= maxY; y++) {
                    BlockPos pos = new BlockPos(center.m_123341_() + x, y, center.m_123343_() + z);
                    BlockState state = level.m_8055_(pos);

                    // States for which m_60795_ is true are skipped before any registry lookup or
                    // list matching.
                    if (!state.m_60795_()) {
                        Block block = state.m_60734_();
                        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(block);

                        if (key != null) {
                            String blockId = key.toString();

                            // Check against scannable blocks list (supports tags)
                            for (String scannable : scannableList) {
                                if (scannable.startsWith("#")) {
                                    // Tag entry
                                    ResourceLocation tagLoc = new ResourceLocation(scannable.substring(1));
                                    TagKey<Block> tag = TagKey.m_203882_(ForgeRegistries.BLOCKS.getRegistryKey(), tagLoc);
                                    if (state.m_204336_(tag)) {
                                        foundOres.put(blockId, foundOres.getOrDefault(blockId, 0) + 1);
                                        break;
                                    }
                                } else {
                                    // Direct block ID
                                    if (scannable.equals(blockId)) {
                                        foundOres.put(blockId, foundOres.getOrDefault(blockId, 0) + 1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Send result to client
        if (!foundOres.isEmpty()) {
            if (isStone) {
                // Stone hammer: report presence only, counts are hidden
                Map<String, Integer> hiddenOres = new HashMap<>();
                for (String key : foundOres.keySet()) {
                    hiddenOres.put(key, -1); // -1 indicates hidden value
                }
                ModMessages.sendToPlayer(new ScanResultPacket(hiddenOres), player);
            } else {
                // Iron hammer: Send actual values (maybe rounded)
                if (FendavioConfig.ROUND_VALUES.get()) {
                    Map<String, Integer> roundedOres = new HashMap<>();
                    for (Map.Entry<String, Integer> entry : foundOres.entrySet()) {
                        roundedOres.put(entry.getKey(), roundValue(entry.getValue()));
                    }
                    // The rounded map replaces foundOres so the single send below covers both the
                    // rounded and the exact case.
                    foundOres = roundedOres;
                }
                ModMessages.sendToPlayer(new ScanResultPacket(foundOres), player);
            }
        }
    }

    /**
     * Rounds more coarsely as counts grow, using Math.round, which sends halves up: below 10 stays
     * exact, 10 to 49 goes to the nearest 10 (34 gives 30, 45 gives 50), 50 to 199 to the nearest
     * 50 (120 gives 100, 175 gives 200), and 200 or more to the nearest 100 (250 gives 300).
     */
    private int roundValue(int value) {
        if (value < 10) return value;
        if (value < 50) return Math.round(value / 10f) * 10;
        if (value < 200) return Math.round(value / 50f) * 50;
        return Math.round(value / 100f) * 100;
    }
}
