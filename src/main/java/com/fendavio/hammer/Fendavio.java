/*
 * Sets up the mod when the loader builds this class. The COMMON config spec is registered first.
 * Items, the creative tab and sounds are then added to the mod event bus, and network messages are
 * registered without the bus.
 */
package com.fendavio.hammer;

import com.fendavio.hammer.config.FendavioConfig;
import com.fendavio.hammer.item.ModCreativeTab;
import com.fendavio.hammer.item.ModItems;
import com.fendavio.hammer.network.ModMessages;
import com.fendavio.hammer.sound.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Fendavio.MODID)
public class Fendavio {
    public static final String MODID = "fendavio";

    public Fendavio() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Регистрация конфигурации
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, FendavioConfig.SPEC);

        // Регистрация остальных модулей
        ModItems.register(modEventBus);
        ModCreativeTab.register(modEventBus);
        ModSounds.register(modEventBus);
        ModMessages.register();
    }
}
