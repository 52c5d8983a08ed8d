/*
 * Registers six sound events, each through the private helper, which builds the event from
 * ModConstants.id applied to the same name. As a result every registry name matches its sound id.
 * The public register overload attaches SOUNDS to the mod event bus.
 */
package com.example.deathreaper.registry;

import com.example.deathreaper.util.ModConstants;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    private ModSounds() {
    }

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "deathreaper");

    public static final RegistryObject<SoundEvent> GRAVE_SPAWN = register("grave_spawn");
    public static final RegistryObject<SoundEvent> GRAVE_OPEN = register("grave_open");
    public static final RegistryObject<SoundEvent> GRAVE_DENIED = register("grave_denied");
    public static final RegistryObject<SoundEvent> ITEMS_RESTORED = register("items_restored");
    public static final RegistryObject<SoundEvent> PURSUIT_START = register("pursuit_start");
    public static final RegistryObject<SoundEvent> DEATH_SCREEN_OPEN = register("death_screen_open");

    /**
     * Runs during static field initialisation, before any bus is attached, so it only queues the
     * entry. It shares its name with the public method but takes a String.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(ModConstants.id(name)));
    }

    public static void register(IEventBus modEventBus) {
        SOUNDS.register(modEventBus);
    }
}
