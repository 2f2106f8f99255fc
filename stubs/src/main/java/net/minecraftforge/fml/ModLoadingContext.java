// Stand-in for Forge 47's ModLoadingContext: the mod being loaded and the configs registered.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static final List<ModConfig> CONFIGS = new ArrayList<>();

    public String activeNamespace = "minecraft";
    public IEventBus modEventBus;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        ModConfig config = new ModConfig(type, spec, activeNamespace);
        CONFIGS.add(config);
        // Loads the file at once here; Forge reads it later, in its config loading stage.
        config.load();
    }
}
