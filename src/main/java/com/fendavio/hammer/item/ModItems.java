/*
 * Declares the mod's three items in a DeferredRegister. Each supplier builds its item only when
 * Forge runs registration after register attaches ITEMS to the mod event bus, and the
 * RegistryObjects can be resolved with get only after that.
 */
package com.fendavio.hammer.item;

import com.fendavio.hammer.Fendavio;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, Fendavio.MODID);

    /**
     * The boolean picks the variant in GeologicalHammerItem: true reads the STONE_ config settings
     * and false the IRON_ ones; the two hammers also get different m_41503_ values, 10 and 60.
     */
    public static final RegistryObject<Item> STONE_GEOLOGICAL_HAMMER = ITEMS.register("stone_geological_hammer",
            () -> new GeologicalHammerItem(new Item.Properties().m_41503_(10), true));

    public static final RegistryObject<Item> GEOLOGICAL_HAMMER = ITEMS.register("geological_hammer",
            () -> new GeologicalHammerItem(new Item.Properties().m_41503_(60), false));

    public static final RegistryObject<Item> ELECTRIC_SCANNER = ITEMS.register("electric_scanner",
            () -> new ElectricScannerItem(new Item.Properties().m_41487_(1)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
