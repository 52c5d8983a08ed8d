/*
 * Registers a single mob effect, death_pursuit, built by the DeathPursuitEffect constructor
 * reference. The constructor runs only after register attaches EFFECTS to the mod event bus.
 */
package com.example.deathreaper.registry;

import com.example.deathreaper.effect.DeathPursuitEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    private ModEffects() {
    }

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "deathreaper");

    public static final RegistryObject<DeathPursuitEffect> DEATH_PURSUIT =
            EFFECTS.register("death_pursuit", DeathPursuitEffect::new);

    public static void register(IEventBus modEventBus) {
        EFFECTS.register(modEventBus);
    }
}
