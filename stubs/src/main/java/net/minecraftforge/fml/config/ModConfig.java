// Stand-in for Forge 47's ModConfig: a registered config and its file under config/.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER
    }

    public final IConfigSpec<?> spec;
    public final String fileName;

    public ModConfig(Type type, IConfigSpec<?> spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase() + ".toml";
    }

    /** Reads config/fileName from the working directory, as the game does at start and when the file changes. */
    public void load() {
        spec.load(Path.of("config", fileName));
    }
}
