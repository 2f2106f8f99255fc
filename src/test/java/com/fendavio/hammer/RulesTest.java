/*
 * Pins down the finer rules beneath the features: the iron hammer's rounding bands, tag and id
 * entries in the block lists, a scanner with no cost and no required blocks, the HUD layout
 * settings, how a second batch meets rows still on screen, and a hammer breaking on its last use.
 * Each test starts from a new host and the default config through HostTest.
 */
package com.fendavio.hammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on. */
class RulesTest extends HostTest {
    @Test
    void ironHammerRoundsByBands() {
        column(1, 0, 7, "minecraft:coal_ore #forge:ores");
        column(2, 0, 34, "minecraft:iron_ore #forge:ores");
        column(3, 0, 45, "minecraft:gold_ore #forge:ores");
        column(4, 0, 120, "minecraft:copper_ore #forge:ores");
        column(5, 0, 175, "minecraft:lapis_ore #forge:ores");
        column(6, 0, 384, "minecraft:redstone_ore #forge:ores");
        // The same block as above, so the redstone total is 384 + 66 = 450.
        column(6, 1, 66, "minecraft:redstone_ore");
        scanWith("fendavio:geological_hammer");
        // Six rows with the default 30-tick stagger: the sixth enters 5 × 30 = 150 ticks after the
        // first.
        String hud = run("tick 150", "render 200");
        // The bands seen here: 7 stays 7, 34 reads 30, 45 reads 50, 120 reads 100, 175 reads 200
        // and 450 reads 500.
        for (String row : new String[] {"coal_ore ~7", "iron_ore ~30", "gold_ore ~50", "copper_ore ~100", "lapis_ore ~200", "redstone_ore ~500"}) {
            assertTrue(hud.contains("text \"block.minecraft." + row + "\""), row + "\n" + hud);
        }
    }

    @Test
    void tagAndIdEntriesInScannableAndRequiredBlocks() throws IOException {
        // Iron matches both "#forge:ores" and its own id yet gives one row. raw_iron_block has no
        // tag and is matched by id alone.
        config("[General]\nscannableBlocks = [\"#forge:ores\", \"minecraft:iron_ore\", \"minecraft:raw_iron_block\"]\n"
                + "[IronHammer]\nuseRequirements = true\nrequiredBlocks = [\"#forge:ores\", \"minecraft:raw_iron_block\"]\n");
        column(1, 0, 3, "minecraft:iron_ore #forge:ores");
        column(2, 0, 2, "minecraft:raw_iron_block");
        column(3, 0, 4, "minecraft:deepslate");
        run("hold fendavio:geological_hammer");
        // Deepslate is in neither list, so clicking it is refused under useRequirements.
        assertTrue(host.run("use 3 -64 0").startsWith("client FAIL\nserver FAIL"));
        assertTrue(host.run("use 1 -64 0").startsWith("client SUCCESS\nserver SUCCESS"));
        // tick 30 lets the second row in past the stagger.
        String hud = run("tick 30", "render 100");
        assertTrue(hud.contains("text \"block.minecraft.iron_ore ~3\"") && hud.contains("text \"block.minecraft.raw_iron_block ~2\""), hud);
        assertEquals(2, texts(hud), hud);
    }

    @Test
    void scannerWithNoEnergyCostAndAnEmptyRequiredListScansAnyBlock() throws IOException {
        // The scanner's required list stays at its default, which lets any block through, and a
        // cost of 0 lets a scanner holding 0 FE work.
        config("[ElectricScanner]\nenergyPerUse = 0\nuseRequirements = true\n");
        String use = run("block 0 10 0 minecraft:dirt", "hold fendavio:electric_scanner", "use 0 10 0");
        assertTrue(use.endsWith("client SUCCESS\nserver SUCCESS\nsound fendavio:scanner_activate at 0 10 0 volume 0.4 pitch 1.2\n"
                + "fendavio:electric_scanner damage 0/0 energy 0/50000"), use);
    }

    @Test
    void hudCornersOffsetsScaleRowHeightBackgroundAndShadow() throws IOException {
        config("[ClientHUD]\nhudPosition = \"BOTTOM_LEFT\"\nxOffset = 5\nyOffset = 30\ntextScale = 1.0\nrowHeight = 20\n"
                + "showBackground = true\nshowShadow = false\nstaggerDelay = 0.0\n");
        scanTwoOres();
        String frame = host.run("render 100");
        // Rows 20 apart stack upward from y 200. The text starts 20 right of the icon, which sits
        // at xOffset 5.
        assertTrue(frame.contains("\" at 25.0,200.0 scale 1.00 colour FFFFFFFF shadow false"), frame);
        assertTrue(frame.contains("\" at 25.0,180.0 scale 1.00 colour FFFFFFFF shadow false"), frame);
        // The background spans the 27-character row (27 × 6 = 162) plus 5 on each side, 20 to 192,
        // and from 2 above the text to 12 below it.
        assertTrue(frame.contains("fill 20.0,198.0 scale 1.00 to 192.0,212.0 scale 1.00 colour 7F000000"), frame);
        // Icon scale 1.20 is 1.2 × textScale.
        assertTrue(frame.contains(" at 5.0,198.0 scale 1.20"), frame);

        // The reloaded corner moves rows already on screen in the very next frame; in a top corner
        // they stack downward, 30 then 50.
        config("[ClientHUD]\nhudPosition = \"TOP_RIGHT\"\nxOffset = 5\nyOffset = 30\ntextScale = 1.0\nrowHeight = 20\n");
        frame = host.run("render 1");
        assertTrue(frame.contains("\" at 235.0,30.0 scale 1.00") && frame.contains("\" at 235.0,50.0 scale 1.00"), frame);
        assertTrue(frame.contains(" at 404.0,28.0 scale 1.20"), frame);
    }

    @Test
    void sequentialScanningHoldsANewBatchUntilTheOldRowsLeft() {
        scanTwice();
        // One text, not two: the second batch is not drawn beside the first.
        assertEquals(1, texts(host.run("render 1")));
        host.run("render 100");
        String frame = host.run("render 1");
        assertEquals(1, texts(frame), frame);
        assertTrue(frame.contains(",210.0 scale 0.70"), frame);
    }

    @Test
    void withoutSequentialScanningANewBatchStacksBelowTheOldRows() throws IOException {
        config("[Popups]\nsequentialScanning = false\n");
        scanTwice();
        String frame = host.run("render 1");
        // The old row, fully in, keeps y 210. The new one enters above it at 198 with first-frame
        // alpha 0x19.
        assertTrue(frame.contains(",210.0 scale 0.70 colour FFFFFFFF") && frame.contains(",198.0 scale 0.70 colour 19FFFFFF"), frame);
    }

    private void scanTwice() {
        column(2, 2, 2, "minecraft:iron_ore #forge:ores");
        scanWith("fendavio:geological_hammer");
        // render 100 brings the first row fully in, and tick 100 runs out the iron hammer's
        // 100-tick cooldown so the second use scans.
        run("render 100", "tick 100", "use 0 10 0");
    }

    @Test
    void hammerBreaksAtItsLastUse() {
        run("block 0 10 0 minecraft:stone", "hold fendavio:stone_geological_hammer");
        for (int use = 1; use < 10; use++) {
            // Each use adds one damage point, and 160 ticks between uses clear the stone hammer's
            // cooldown.
            assertTrue(run("use 0 10 0", "tick 160").endsWith("damage " + use + "/10"));
        }
        // The tenth use reaches 10/10 and breaks the stack, emptying the hand.
        assertTrue(host.run("use 0 10 0").endsWith("hand empty: the stack broke"));
        // With an empty hand the host skips the command ("nothing in hand"), so no use happens.
        assertFalse(host.run("use 0 10 0").contains("SUCCESS"));
    }
}
