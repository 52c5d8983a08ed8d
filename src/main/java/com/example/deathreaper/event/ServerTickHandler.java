package com.example.deathreaper.event;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.command.GodCommand;
import com.example.deathreaper.effect.DeathPursuitManager;
import com.example.deathreaper.god.power.LeafWave;
import com.example.deathreaper.god.power.Powers;
import com.example.deathreaper.grave.GraveManager;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-wide heartbeat: pursuit effects and leaf waves every tick, plus a
 * slow periodic sweep of the grave index. Also registers the commands (RegisterCommandsEvent).
 */
@Mod.EventBusSubscriber(modid = "deathreaper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ServerTickHandler {

    /** Five minutes. Not something to do every tick. */
    private static final int INDEX_PRUNE_INTERVAL = 6_000;

    private ServerTickHandler() {
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The handler fires in both phases; limiting it to END makes pursuit, waves and pruning
        // run once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = event.getServer();
        if (server == null) {
            return;
        }
        DeathPursuitManager.tickServer(server);
        LeafWave.tick(server);

        // This is true when the tick count is a multiple of 6000, so the first sweep can land on
        // tick 0, right after the startup sweep.
        if (server.m_129921_() % INDEX_PRUNE_INTERVAL == 0) {
            GraveManager.get(server).pruneLoaded(server);
        }
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        GodCommand.register(event.getDispatcher());
    }

    /** Clears power state so it does not carry over into the next world. */
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Power state lives in static fields that outlive the server in a single-player session.
        Powers.reset();
    }

    /** Guarantee the index reflects the world on disk before anyone acts on it. */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        GraveManager manager = GraveManager.get(event.getServer());
        // The sweep runs before the first tick, so tick handlers never see graves that are no
        // longer in the loaded world.
        manager.pruneLoaded(event.getServer());
        DeathReaperMod.LOGGER.info("Grave index loaded: {} grave(s) known", manager.count());
    }
}
