package com.example.deathreaper.event;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.death.DeathManager;
import com.example.deathreaper.death.PlayerDeathData;
import com.example.deathreaper.grave.GraveRef;
import com.example.deathreaper.grave.PlayerGraveBlockEntity;
import com.example.deathreaper.util.SlottedStack;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Server-only death interception. Three responsibilities:
 *
 * <ol>
 *   <li>Create a grave when a player dies, record the pending death and open the
 *       death screen.</li>
 *   <li>Bury any death drops that still reach the world into the pending grave.</li>
 *   <li>Suppress experience orbs when experience storage is enabled in {@link ModConfig}.</li>
 * </ol>
 */
@Mod.EventBusSubscriber(modid = "deathreaper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DeathHandler {

    private DeathHandler() {}

    /**
     * LOWEST priority lets other listeners cancel or alter the death before a grave is created.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Grave and death data are written only on the server side.
        if (player.m_9236_().f_46443_) return;

        Component deathMessage = player.m_21231_().m_19293_();
        Optional<GraveRef> ref;
        try {
            // A thrown grave creation must not abort death handling, since the death screen still
            // has to open.
            ref = DeathManager.createGrave(player, deathMessage);
        } catch (RuntimeException e) {
            DeathReaperMod.LOGGER.error("Failed to create a grave for {}", player.m_36316_().getName(), e);
            ref = Optional.empty();  // still record the death, just without a grave
        }

        // Without a grave, fall back to the player's own dimension and position.
        UUID graveId = ref.map(GraveRef::graveId).orElse(null);
        // These fallbacks come from the live player, so the recorded death points to where the
        // player died even without a grave.
        ResourceKey<Level> dim = ref.map(GraveRef::dimension).orElse(player.m_9236_().m_46472_());
        BlockPos pos = ref.map(GraveRef::pos).orElse(player.m_20183_());
        // The death is recorded before the screen opens, so the drop and experience handlers that
        // follow can find the pending grave.
        PlayerDeathData.beginDeath(player, graveId, dim, pos, player.m_9236_().m_46467_());

        DeathManager.openDeathScreen(player);
    }

    /**
     * Reroutes any drops still scheduled to appear in the world into the pending
     * grave and cancels them.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // No drops means nothing to reroute, and the event is left uncancelled.
        if (event.getDrops().isEmpty()) return;

        Optional<PlayerGraveBlockEntity> grave = findPendingGrave(player);
        if (grave.isEmpty()) {
            // No grave was found. Let vanilla drops proceed —
            // better to drop items than to lose them.
            return;
        }

        PlayerGraveBlockEntity g = grave.get();
        int buried = 0;
        for (ItemEntity ent : event.getDrops()) {
            // Empty stacks are skipped so the grave doesn't collect blank entries.
            if (ent.m_32055_().m_41619_()) continue;
            // Slot -1 marks the stack as having no original inventory slot. The stack is copied so
            // the cancelled entity keeps nothing shared.
            g.getData().addItem(new SlottedStack(SlottedStack.NO_SLOT, ent.m_32055_().m_41777_()));
            buried++;
        }
        if (buried > 0) {
            g.m_6596_();   // mark dirty so the buried items persist
            DeathReaperMod.LOGGER.debug("Buried {} extra death drop(s) for {}",
                    buried, player.m_36316_().getName());
        }
        // Drops are cancelled even when every stack was empty, because a grave exists for them.
        event.setCanceled(true);
    }

    /** Suppresses experience orbs when experience is stored and a grave is pending. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!ModConfig.COMMON.storeExperience.get()) return;

        Optional<UUID> graveId = PlayerDeathData.getPendingGraveId(player);
        // Experience only drops as orbs when no grave is pending, so it isn't lost.
        if (graveId.isEmpty()) return;
        event.setCanceled(true);
    }

    private static Optional<PlayerGraveBlockEntity> findPendingGrave(ServerPlayer player) {
        Optional<UUID> id = PlayerDeathData.getPendingGraveId(player);
        Optional<BlockPos> pos = PlayerDeathData.getPendingGravePos(player);
        Optional<ResourceKey<Level>> dim = PlayerDeathData.getPendingGraveDimension(player);
        // All three parts of the pending grave must be present to locate it.
        if (id.isEmpty() || pos.isEmpty() || dim.isEmpty()) return Optional.empty();

        ServerLevel level = player.f_8924_.m_129880_(dim.get());
        // An unloaded chunk is treated as no grave, so drops fall back to the world instead of
        // forcing a load.
        if (level == null || !level.m_46805_(pos.get())) return Optional.empty();
        if (!(level.m_7702_(pos.get()) instanceof PlayerGraveBlockEntity g)) return Optional.empty();
        // The grave id must match, so a different grave placed at the same position never receives
        // this player's items.
        if (!g.getData().getGraveId().equals(id.get())) return Optional.empty();
        return Optional.of(g);
    }
}
