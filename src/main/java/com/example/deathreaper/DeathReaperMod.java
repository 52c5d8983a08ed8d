/*
 * Serves as the mod's entry point, and all of its wiring happens in the constructor. The
 * constructor registers the config with the loading context and registers the block, block entity,
 * item, effect, menu and sound registries on the mod event bus. It then subscribes three handlers
 * to that bus. Common setup defers network registration to the main thread. Loading or reloading
 * the config invalidates the pursuit spawner's cached settings, so the next read picks up the new
 * values.
 */
package com.example.deathreaper;

import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.mob.DeathPursuitSpawner;
import com.example.deathreaper.network.NetworkHandler;
import com.example.deathreaper.registry.ModBlockEntities;
import com.example.deathreaper.registry.ModBlocks;
import com.example.deathreaper.registry.ModEffects;
import com.example.deathreaper.registry.ModItems;
import com.example.deathreaper.registry.ModMenus;
import com.example.deathreaper.registry.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(DeathReaperMod.MOD_ID)
public class DeathReaperMod {
    public static final String MOD_ID = "deathreaper";
    /** Display name used in log messages. */
    public static final String DISPLAY_NAME = "Death Reaper";
    public static final Logger LOGGER = LogUtils.getLogger();

    public DeathReaperMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The config is registered with the loading context, separately from the event bus
        // registrations below.
        ModConfig.register(ModLoadingContext.get());

        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModItems.register(modEventBus);
        ModEffects.register(modEventBus);
        ModMenus.register(modEventBus);
        ModSounds.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onConfigLoading);
        modEventBus.addListener(this::onConfigReloading);

        LOGGER.info("{} initialising", DISPLAY_NAME);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the registration on the main thread after Forge's parallel setup phase,
        // rather than on a setup worker thread.
        event.enqueueWork(NetworkHandler::register);
    }

    /** Drops cached spawner settings so they are re-read from the loaded config. */
    private void onConfigLoading(ModConfigEvent.Loading event) {
        DeathPursuitSpawner.invalidateCache();
    }

    /** Drops cached spawner settings so they are re-read from the reloaded config. */
    private void onConfigReloading(ModConfigEvent.Reloading event) {
        DeathPursuitSpawner.invalidateCache();
        // Only a reload is logged; the initial load invalidates the cache silently.
        LOGGER.info("{} configuration reloaded", DISPLAY_NAME);
    }
}
