package com.fendavio.hammer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.client.main.Main;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Plays the mod through the host start, as a person typing commands would. The mod is loaded once; each test gets
 * a new world, the default config, and a HUD that the previous test left empty. Ore ids are always placed with
 * their #forge:ores tag, since a block keeps the tags of its first placing.
 */
abstract class HostTest {
    Main host;

    @BeforeEach
    void start() throws IOException {
        config("");
        host = new Main();
    }

    @AfterEach
    void emptyHud() throws IOException {
        config("");
        do {
            run("tick 3000", "render 3000");
        } while (!host.run("render 1").equals("nothing drawn"));
    }

    /** Writes config/fendavio-common.toml and has it read again, as Forge does when the file changes. */
    static void config(String toml) throws IOException {
        Path file = Path.of("config", "fendavio-common.toml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, toml);
        ModLoadingContext.CONFIGS.forEach(ModConfig::load);
    }

    String run(String... lines) {
        return Arrays.stream(lines).map(host::run).filter(output -> !output.isEmpty()).collect(Collectors.joining("\n"));
    }

    /** Holds a new stack of the item and right-clicks stone at 0 10 0 with it. */
    String scanWith(String item) {
        return run("block 0 10 0 minecraft:stone", "hold " + item, "use 0 10 0");
    }

    /** An iron hammer scan that finds two ores whose rows are the same width: iron ~2 and gold ~1. */
    void scanTwoOres() {
        column(2, 2, 2, "minecraft:iron_ore #forge:ores");
        column(3, 3, 1, "minecraft:gold_ore #forge:ores");
        scanWith("fendavio:geological_hammer");
    }

    /** Stacks count blocks in the column at x, z, upward from the bottom of the level. */
    void column(int x, int z, int count, String block) {
        for (int i = 0; i < count; i++) {
            host.run("block " + x + " " + (-64 + i) + " " + z + " " + block);
        }
    }

    static long texts(String frame) {
        return frame.lines().filter(line -> line.startsWith("text ")).count();
    }
}
