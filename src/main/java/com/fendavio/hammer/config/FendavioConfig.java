/*
 * Declares every tunable setting of the mod in one Forge config spec, built once in the static
 * initializer. Each group of values is defined between a push of a category name and a pop, so the
 * same key, such as scanRadius, exists separately under StoneHammer, IronHammer and
 * ElectricScanner. Each public field is a handle whose get() other code reads when it needs the
 * value; the electric scanner, for example, reads its radius, cooldown, energy settings and block
 * lists here on every use. SPEC is built only after every handle has been defined.
 */
package com.fendavio.hammer.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class FendavioConfig {
    /**
     * Shared builder whose push and pop calls set the category path for each value defined between
     * them; it is used only inside the static block below.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned at the very end of the static block, because build() must come after every define
     * call and every pop.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ROUND_VALUES;
    /**
     * Entries beginning with # are read as block tag ids and all others as exact block ids, as the
     * electric scanner's scan loop does; the validator only checks that each entry is a String.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> SCANNABLE_BLOCKS;

    // Category: Stone Hammer
    public static final ForgeConfigSpec.IntValue STONE_SCAN_RADIUS;
    public static final ForgeConfigSpec.IntValue STONE_SCAN_COOLDOWN;
    public static final ForgeConfigSpec.IntValue STONE_MIN_Y;
    public static final ForgeConfigSpec.BooleanValue STONE_USE_REQUIREMENTS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> STONE_REQUIRED_BLOCKS;

    // Category: Iron Hammer
    public static final ForgeConfigSpec.IntValue IRON_SCAN_RADIUS;
    public static final ForgeConfigSpec.IntValue IRON_SCAN_COOLDOWN;
    public static final ForgeConfigSpec.IntValue IRON_MIN_Y;
    public static final ForgeConfigSpec.BooleanValue IRON_USE_REQUIREMENTS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> IRON_REQUIRED_BLOCKS;

    public static final ForgeConfigSpec.BooleanValue ENABLE_ELECTRIC_SCANNER;
    public static final ForgeConfigSpec.IntValue ELECTRIC_SCAN_RADIUS;
    public static final ForgeConfigSpec.IntValue ELECTRIC_SCAN_COOLDOWN;
    public static final ForgeConfigSpec.IntValue ELECTRIC_ENERGY_CAPACITY;
    public static final ForgeConfigSpec.IntValue ELECTRIC_ENERGY_PER_USE;
    public static final ForgeConfigSpec.BooleanValue ELECTRIC_USE_REQUIREMENTS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ELECTRIC_REQUIRED_BLOCKS;

    public static final ForgeConfigSpec.IntValue NOTIFICATION_TIME;
    public static final ForgeConfigSpec.DoubleValue NOTIFICATION_STAGGER;
    public static final ForgeConfigSpec.BooleanValue SHOW_BACKGROUND;
    public static final ForgeConfigSpec.BooleanValue SHOW_SHADOW;
    public static final ForgeConfigSpec.IntValue HUD_X_OFFSET;
    public static final ForgeConfigSpec.IntValue HUD_Y_OFFSET;
    public static final ForgeConfigSpec.DoubleValue HUD_TEXT_SCALE;
    public static final ForgeConfigSpec.IntValue HUD_ROW_HEIGHT;
    public static final ForgeConfigSpec.IntValue HUD_SLIDE_DURATION;
    public static final ForgeConfigSpec.IntValue HUD_FALL_DISTANCE;
    public static final ForgeConfigSpec.EnumValue<HUDPosition> HUD_POSITION;

    public static final ForgeConfigSpec.IntValue POPUP_TIME;
    public static final ForgeConfigSpec.IntValue POPUP_FADE_TIME;
    public static final ForgeConfigSpec.BooleanValue SEQUENTIAL_SCANNING;

    /**
     * Corner choices for the hudPosition setting, which defaults to BOTTOM_RIGHT below.
     */
    public enum HUDPosition {
        BOTTOM_RIGHT, BOTTOM_LEFT, TOP_RIGHT, TOP_LEFT
    }

    static {
        // General
        BUILDER.push("General");
        ROUND_VALUES = BUILDER
                .comment("Round found ore counts for Iron Hammer")
                .define("roundValues", true);
        SCANNABLE_BLOCKS = BUILDER
                .comment("Blocks and tags that hammers can detect")
                .defineList("scannableBlocks",
                        Arrays.asList("#forge:ores", "minecraft:raw_iron_block", "minecraft:raw_gold_block", "minecraft:raw_copper_block"),
                        o -> o instanceof String);
        BUILDER.pop();

        // Stone Hammer
        BUILDER.push("StoneHammer");
        STONE_SCAN_RADIUS = BUILDER.defineInRange("scanRadius", 3, 1, 64);
        STONE_SCAN_COOLDOWN = BUILDER.defineInRange("scanCooldown", 8, 1, 120);
        // minY accepts -64 through 320; the stone default of 0 is higher than the iron default of
        // -64.
        STONE_MIN_Y = BUILDER.defineInRange("minY", 0, -64, 320);
        STONE_USE_REQUIREMENTS = BUILDER
                .comment("Enable block requirements for stone hammer")
                .define("useRequirements", false);
        STONE_REQUIRED_BLOCKS = BUILDER
                .comment("Stone hammer only works on these blocks if requirements are enabled")
                .defineList("requiredBlocks",
                        Arrays.asList("minecraft:stone", "minecraft:andesite", "minecraft:diorite", "minecraft:granite", "minecraft:deepslate"),
                        o -> o instanceof String);
        BUILDER.pop();

        // Iron Hammer
        BUILDER.push("IronHammer");
        IRON_SCAN_RADIUS = BUILDER.defineInRange("scanRadius", 10, 1, 64);
        IRON_SCAN_COOLDOWN = BUILDER.defineInRange("scanCooldown", 5, 1, 120);
        IRON_MIN_Y = BUILDER.defineInRange("minY", -64, -64, 320);
        IRON_USE_REQUIREMENTS = BUILDER
                .comment("Enable block requirements for iron hammer")
                .define("useRequirements", false);
        IRON_REQUIRED_BLOCKS = BUILDER
                .comment("Iron hammer works on these blocks if requirements are enabled")
                .defineList("requiredBlocks",
                        Arrays.asList("minecraft:stone", "minecraft:andesite", "minecraft:diorite", "minecraft:granite", "minecraft:deepslate", "minecraft:tuff", "minecraft:calcite", "#forge:ores"),
                        o -> o instanceof String);
        BUILDER.pop();

        // Electric Scanner
        BUILDER.push("ElectricScanner");
        ENABLE_ELECTRIC_SCANNER = BUILDER
                .comment("Enable Electric Scanner in the game. Default false because no RF in vanilla.")
                .define("enableScanner", false);
        ELECTRIC_SCAN_RADIUS = BUILDER.defineInRange("scanRadius", 30, 1, 128);
        // Unlike the hammers, the electric cooldown may be 0; the scanner multiplies it by 20
        // before applying it, so the default of 1 becomes 20 and 0 stays 0.
        ELECTRIC_SCAN_COOLDOWN = BUILDER.defineInRange("scanCooldown", 1, 0, 120);
        // Read both as the storage capacity and as getMaxEnergyStored in the scanner, which also
        // divides by it for its bar; the minimum of 1 keeps that divisor non-zero.
        ELECTRIC_ENERGY_CAPACITY = BUILDER.defineInRange("energyCapacity", 50000, 1, 1000000);
        // A value of 0 lets a scan go ahead even on an empty scanner, because the scanner refuses
        // only when stored energy is less than this value.
        ELECTRIC_ENERGY_PER_USE = BUILDER.defineInRange("energyPerUse", 200, 0, 10000);
        ELECTRIC_USE_REQUIREMENTS = BUILDER
                .comment("Enable block requirements for electric scanner")
                .define("useRequirements", false);
        // Defaults to an empty list, and the scanner treats an empty list as allowing every block,
        // so turning on useRequirements changes nothing until entries are added.
        ELECTRIC_REQUIRED_BLOCKS = BUILDER
                .comment("Electric scanner blocks requirement")
                .defineList("requiredBlocks", List.of(), o -> o instanceof String);
        BUILDER.pop();

        // Client / HUD
        BUILDER.push("ClientHUD");
        NOTIFICATION_TIME = BUILDER.defineInRange("notificationTime", 500, 20, 2000);
        NOTIFICATION_STAGGER = BUILDER.defineInRange("staggerDelay", 1.5, 0.0, 10.0);
        SHOW_BACKGROUND = BUILDER.define("showBackground", false);
        SHOW_SHADOW = BUILDER.define("showShadow", true);
        HUD_X_OFFSET = BUILDER.defineInRange("xOffset", 0, 0, 1000);
        HUD_Y_OFFSET = BUILDER.defineInRange("yOffset", 20, 0, 1000);
        HUD_TEXT_SCALE = BUILDER.defineInRange("textScale", 0.7, 0.1, 5.0);
        HUD_ROW_HEIGHT = BUILDER.defineInRange("rowHeight", 12, 1, 100);
        HUD_SLIDE_DURATION = BUILDER.defineInRange("slideDuration", 70, 1, 500);
        HUD_FALL_DISTANCE = BUILDER.defineInRange("fallDistance", 40, 0, 1000);
        // Only the four HUDPosition constants are accepted for this setting.
        HUD_POSITION = BUILDER.defineEnum("hudPosition", HUDPosition.BOTTOM_RIGHT);
        BUILDER.pop();

        // Popup
        BUILDER.push("Popups");
        POPUP_TIME = BUILDER
                .comment("How long the popup stays fully visible (ticks)")
                .defineInRange("popupTime", 50, 10, 500);
        POPUP_FADE_TIME = BUILDER
                .comment("Fade in/out duration (ticks)")
                .defineInRange("popupFadeTime", 10, 1, 100);
        SEQUENTIAL_SCANNING = BUILDER
                .comment("If true, new scans wait for old ones to fade out")
                .define("sequentialScanning", true);
        BUILDER.pop();

        // Must stay after the last pop so that every category defined above is part of the built
        // spec.
        SPEC = BUILDER.build();
    }
}
