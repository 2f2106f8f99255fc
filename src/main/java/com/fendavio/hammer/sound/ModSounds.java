/*
 * Registers the mod's sound events through a DeferredRegister that takes effect once register
 * attaches SOUND_EVENTS to the mod event bus. Every entry comes from registerSoundEvent, so adding
 * another sound needs only a new name passed to it.
 */
package com.fendavio.hammer.sound;

import com.fendavio.hammer.Fendavio;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Fendavio.MODID);

    /**
     * Registry names are also the sound locations under the "fendavio" namespace. HAMMER_SCAN is
     * played after each hammer scan.
     */
    public static final RegistryObject<SoundEvent> HAMMER_SCAN = registerSoundEvent("hammer_scan");
    public static final RegistryObject<SoundEvent> SCANNER_ACTIVATE = registerSoundEvent("scanner_activate");

    /**
     * The supplier delays building the SoundEvent until registration runs, and the same name
     * string becomes both the registry key and the path of the ResourceLocation passed to
     * m_262824_.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(Fendavio.MODID, name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
