/*
 * Drives the mod's features from end to end by typing host commands and checking the printed
 * lines: registration at load, the three items' scans and refusals, the scanner's tooltip and
 * energy, the creative tab, HUD rows, the popup and config reloads. The host ticks cooldowns and
 * the shared GUI clock only on "tick", never on "render". So cooldown checks count ticks, while
 * fades and slides count frames, and the row stagger counts GUI ticks. Each test relies on
 * HostTest having reset the config and emptied the HUD.
 */
package com.fendavio.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

/** One test for each job of the mod. */
class JobsTest extends HostTest {
    @Test
    void loadRegistersConfigItemsTabSoundsChannelAndOverlays() {
        assertEquals("fendavio-common.toml", ModLoadingContext.CONFIGS.get(0).fileName);
        // The scanner is registered even though the default config leaves it out of the creative
        // tab.
        for (String item : List.of("stone_geological_hammer", "geological_hammer", "electric_scanner")) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fendavio", item)), item);
        }
        assertNotNull(ForgeRegistry.of(Registries.f_279569_).getValue(new ResourceLocation("fendavio:fendavio_tab")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fendavio:hammer_scan")));
        assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("fendavio:scanner_activate")));
        assertTrue(NetworkRegistry.CHANNELS.containsKey(new ResourceLocation("fendavio:messages")));
        // List.copyOf keeps the map's key order, so this also checks that the HUD overlay comes
        // first; render walks OVERLAYS in that order, so each frame's popup calls follow the
        // HUD's.
        assertEquals(List.of(new ResourceLocation("fendavio:fendavio_hud"), new ResourceLocation("fendavio:fendavio_popup")),
                List.copyOf(ModLoader.OVERLAYS.keySet()));
    }

    @Test
    void ironHammerScanReachesTheHudRounded() {
        column(3, 2, 34, "minecraft:iron_ore #forge:ores");
        // These are the same block as at 193 despite the missing tag, since Main registers an id
        // only the first time it is placed.
        column(11, 0, 5, "minecraft:iron_ore");
        String use = scanWith("fendavio:geological_hammer");
        // The stack shows one damage point and there is one sound, though the use runs on the
        // client and then on the server.
        assertTrue(use.endsWith("client SUCCESS\nserver SUCCESS\nsound fendavio:hammer_scan at 0 10 0 volume 0.6 pitch 1.0\n"
                + "fendavio:geological_hammer damage 1/60"), use);
        String hud = host.run("render 100");
        // The row reads ~30, the band RulesTest also gives 34 ores on their own.
        assertTrue(hud.contains("text \"block.minecraft.iron_ore ~30\""), hud);
        // After 99 ticks the 100-tick cooldown still refuses, and that refused use does not
        // restart it, because one more tick is enough below.
        assertTrue(run("tick 99", "use 0 10 0").startsWith("client FAIL\nserver FAIL"));
        assertTrue(run("tick 1", "use 0 10 0").startsWith("client SUCCESS\nserver SUCCESS"));
    }

    @Test
    void stoneHammerShowsNamesOnlyWithinItsRadiusAndDepth() {
        // Seventy ores fill y -64 to 5, so the column comes up close to the clicked stone at y 10.
        column(1, 1, 70, "minecraft:iron_ore #forge:ores");
        host.run("block 1 -5 2 minecraft:gold_ore #forge:ores");
        host.run("block 4 5 0 minecraft:copper_ore #forge:ores");
        String use = scanWith("fendavio:stone_geological_hammer");
        assertTrue(use.endsWith("fendavio:stone_geological_hammer damage 1/10"), use);
        String hud = host.run("render 100");
        // The stone hammer's row has a name and no count.
        assertTrue(hud.contains("text \"block.minecraft.iron_ore\""), hud);
        // One text, so the lone gold and copper ores are both left out.
        assertEquals(1, texts(hud), hud);
    }

    @Test
    void hammerRefusals() throws IOException {
        config("[IronHammer]\nuseRequirements = true\n");
        String use = run("block 0 10 0 minecraft:dirt", "hold fendavio:geological_hammer", "use 0 10 0");
        // A refusal fails on both sides and costs no durability.
        assertTrue(use.endsWith("client FAIL\nserver FAIL\nfendavio:geological_hammer damage 0/60"), use);
        assertTrue(host.run("render 20").contains("text \"This only works on rock\""));

        // No block was placed at y -1, yet the refusal shown is the depth one.
        use = run("hold fendavio:stone_geological_hammer", "use 0 -1 0");
        assertTrue(use.endsWith("client FAIL\nserver FAIL\nfendavio:stone_geological_hammer damage 0/10"), use);
        assertTrue(host.run("render 20").contains("text \"A stone hammer is too weak this deep\""));

        // With no position the item is used in the air, which passes on both sides without damage.
        assertEquals("client PASS\nserver PASS\nfendavio:stone_geological_hammer damage 0/10", host.run("use"));

        assertTrue(run("block 0 20 0 minecraft:stone", "use 0 20 0").startsWith("client SUCCESS\nserver SUCCESS"));
        // Runs out the "too weak" popup, which is gone by its 70th frame in the popup test. The
        // next frame then shows only what the cooldown refusal adds.
        host.run("render 100");
        assertTrue(host.run("use 0 20 0").startsWith("client FAIL\nserver FAIL"));
        // A cooldown refusal brings up no popup.
        assertEquals("nothing drawn", host.run("render 1"));
    }

    @Test
    void electricScannerNeedsEnergyAndCountsTheWholeHeightExactly() {
        // The column spans y -64 through 319.
        column(30, -30, 384, "minecraft:iron_ore #forge:ores");
        column(31, 0, 3, "minecraft:iron_ore");
        String use = scanWith("fendavio:electric_scanner");
        // Damage 0/0: the scanner has no durability, only its energy store.
        assertTrue(use.endsWith("client FAIL\nserver FAIL\nfendavio:electric_scanner damage 0/0 energy 0/50000"), use);
        assertTrue(host.run("render 20").contains("text \"Not enough energy\""));

        use = run("charge 1000", "use 0 10 0");
        assertTrue(use.contains("client SUCCESS\nserver SUCCESS\nsound fendavio:scanner_activate at 0 10 0 volume 0.4 pitch 1.2"), use);
        // 1000 - 800 = 200 FE per scan, the default that the tooltip shows as Consumption.
        assertTrue(use.endsWith("energy 800/50000"), use);
        // The count is exact, with no ~ and no rounding: all 384, and none of the three ores at x
        // 31, z 0.
        assertTrue(host.run("render 100").contains("text \"block.minecraft.iron_ore 384\""));
        // The cooldown is 20 ticks: after 19 it still refuses, and the 20th frees the scanner.
        assertTrue(run("tick 19", "use 0 10 0").startsWith("client FAIL\nserver FAIL"));
        assertTrue(run("tick 1", "use 0 10 0").startsWith("client SUCCESS\nserver SUCCESS"));
    }

    @Test
    void scannerEnergyNameTooltipAndBarFollowTheConfig() throws IOException {
        String tooltip = run("hold fendavio:electric_scanner", "charge 12500", "tooltip");
        // 12500 FE shows as 12k. Bar widths 3 here and 7 below match rounding 13 × stored /
        // capacity: 3.25 gives 3, 6.5 gives 7.
        assertTrue(tooltip.endsWith("name \"Electric Scanner\" colour FF66FF\nline \"Energy: 12k / 50k FE\" colour 555555\n"
                + "line \"Consumption: 200 FE / scan\" colour AAAAAA\nbar visible true width 3 colour FF66FF"), tooltip);
        // Shift swaps the k form for exact numbers.
        assertTrue(host.run("tooltip shift").contains("line \"Energy: 12500 / 50000 FE\""));

        // The reloaded config supplies capacity and cost straight away; the 12500 FE already
        // stored stays, now half of 25k.
        config("[ElectricScanner]\nenergyCapacity = 25000\nenergyPerUse = 300\n");
        tooltip = host.run("tooltip");
        assertTrue(tooltip.contains("\"Energy: 12k / 25k FE\"") && tooltip.contains("\"Consumption: 300 FE / scan\""), tooltip);
        assertTrue(tooltip.endsWith("width 7 colour FF66FF"), tooltip);
        // Only up to capacity is taken: 25000 - 12500 = 12500 of the 99999 offered.
        assertEquals("charged 12500 FE: fendavio:electric_scanner damage 0/0 energy 25000/25000", host.run("charge 99999"));
    }

    @Test
    void creativeTabListsTheScannerOnlyWhenEnabled() throws IOException {
        String tab = "tab \"Fendavio\" icon fendavio:geological_hammer\nitem fendavio:stone_geological_hammer\nitem fendavio:geological_hammer";
        assertEquals(tab, host.run("tab"));
        config("[ElectricScanner]\nenableScanner = true\n");
        // After the reload the scanner is appended after the two hammers.
        assertEquals(tab + "\nitem fendavio:electric_scanner", host.run("tab"));
    }

    @Test
    void hudRowsStaggerSlideInFadeAndLeave() {
        scanTwoOres();

        String frame = host.run("render 1");
        assertEquals(1, texts(frame), frame);
        // On the first frame the row is 95 to the right of where it settles (384 vs 289) and at
        // alpha 0x19, about a tenth of full.
        assertTrue(frame.contains(" at 384.0,210.0 scale 0.70 colour 19FFFFFF shadow true"), frame);
        // The 1.5 s stagger is 30 game ticks, however many frames are drawn meanwhile.
        assertEquals(1, texts(host.run("render 30")));
        assertEquals(2, texts(run("tick 30", "render 2")));

        frame = host.run("render 69");
        // Both rows have slid fully in. The second sits 12 above the first, so rows stack upward
        // from the bottom corner.
        assertTrue(frame.contains(" at 289.0,210.0 scale 0.70 colour FFFFFFFF shadow true"), frame);
        assertTrue(frame.contains(" at 289.0,198.0 scale 0.70 colour FFFFFFFF shadow true"), frame);
        // The icon is drawn at 1.2 times the text scale (0.70 × 1.2 = 0.84) and 2 above the row's
        // text.
        assertTrue(frame.contains(" at 409.0,208.0 scale 0.84"), frame);

        frame = host.run("render 393");
        // 0x7F is half alpha, so a row is fading out.
        assertTrue(frame.contains("colour 7FFFFFFF"), frame);
        assertEquals("nothing drawn", host.run("render 38"));
    }

    @Test
    void popupFadesInHoldsFadesOutAndGoesOneAtATime() {
        // x 162 centres the text: (427 - 17 × 6) / 2 = 162.5.
        String popup = "text \"Not enough energy\" at 162.0,180.0 scale 1.00 colour %s shadow true";
        host.run("hold fendavio:electric_scanner");
        host.run("use 0 10 0");
        // The fade-in starts at 0x19, a tenth of full, and reaches FF by the tenth frame.
        assertEquals(String.format(popup, "19FFFFFF"), host.run("render 1"));
        assertEquals(String.format(popup, "FFFFFFFF"), host.run("render 9"));
        // A second refusal replaces the popup on screen and restarts its fade instead of queuing
        // another.
        host.run("use 0 10 0");
        assertEquals(String.format(popup, "19FFFFFF"), host.run("render 1"));
        assertEquals(String.format(popup, "FFFFFFFF"), host.run("render 59"));
        // The popup is full until frame 60, half at 65, and gone by 70.
        assertEquals(String.format(popup, "7FFFFFFF"), host.run("render 5"));
        assertEquals("nothing drawn", host.run("render 5"));
    }

    @Test
    void configFileChangesRoundingBlocksRadiusDepthCooldownAndCorner() throws IOException {
        config("[General]\nroundValues = false\nscannableBlocks = [\"minecraft:iron_ore\"]\n"
                + "[IronHammer]\nscanRadius = 2\nminY = -40\nscanCooldown = 999\n[ClientHUD]\nhudPosition = \"TOP_LEFT\"\n");
        column(2, 0, 34, "minecraft:iron_ore #forge:ores");
        column(3, 0, 5, "minecraft:iron_ore");
        column(1, 0, 30, "minecraft:gold_ore #forge:ores");
        scanWith("fendavio:geological_hammer");
        String hud = host.run("render 100");
        // Of the 34 ores at x 2 (y -64 to -31), only the ten from y -40 up count, unrounded.
        // Radius 2 drops the column at x 3, scannableBlocks drops the gold, and TOP_LEFT puts the
        // row at 20, 20.
        assertTrue(hud.contains("text \"block.minecraft.iron_ore ~10\" at 20.0,20.0 scale 0.70"), hud);
        assertEquals(1, texts(hud), hud);
        assertTrue(run("tick 100", "use 0 10 0").startsWith("client SUCCESS\nserver SUCCESS"));
    }
}
