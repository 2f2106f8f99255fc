/*
 * Registers one creative-mode tab, fendavio_tab, through a DeferredRegister that takes effect only
 * after register attaches it to the mod event bus. The builder receives a supplier of a
 * GEOLOGICAL_HAMMER stack, the translatable key creativetab.fendavio_tab, and a lambda that adds
 * the stone hammer, the iron hammer and, when the config allows, the electric scanner.
 */
package com.fendavio.hammer.item;

import com.fendavio.hammer.Fendavio;
import com.fendavio.hammer.config.FendavioConfig;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, Fendavio.MODID);

    public static final RegistryObject<CreativeModeTab> FENDAVIO_TAB = CREATIVE_MODE_TABS.register("fendavio_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.GEOLOGICAL_HAMMER.get()))
                    .m_257941_(Component.m_237115_("creativetab.fendavio_tab"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.STONE_GEOLOGICAL_HAMMER.get());
                        output.m_246326_(ModItems.GEOLOGICAL_HAMMER.get());
                        // The flag is read inside the lambda each time the lambda runs, not once
                        // when the tab is registered.
                        if (FendavioConfig.ENABLE_ELECTRIC_SCANNER.get()) {
                            output.m_246326_(ModItems.ELECTRIC_SCANNER.get());
                        }
                    })
                    .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
