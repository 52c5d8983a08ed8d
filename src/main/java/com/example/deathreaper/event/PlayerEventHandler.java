package com.example.deathreaper.event;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.death.DeathManager;
import com.example.deathreaper.death.PlayerDeathData;
import com.example.deathreaper.god.GodManager;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Lifecycle moments that decide what death actually costs. */
@Mod.EventBusSubscriber(modid = "deathreaper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PlayerEventHandler {

    private PlayerEventHandler() {
    }

    /**
     * Carries the mod's persisted tag from the old player entity over to the
     * new one.
     */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Reading with the getter never adds anything to the old entity, and a missing persisted
        // tag reads as empty, so the check below returns.
        CompoundTag original = event.getOriginal().getPersistentData()
                .m_128469_(Player.PERSISTED_NBT_TAG);
        // Players who never had mod data are skipped, so the new entity gets no empty
        // DeathReaperData tag.
        if (!original.m_128441_("DeathReaperData")) {
            return;
        }
        CompoundTag newData = event.getEntity().getPersistentData();
        CompoundTag persisted = newData.m_128469_(Player.PERSISTED_NBT_TAG);
        // The getter on a missing key returns a detached tag, so it has to be put in or the copy
        // below would be lost.
        if (!newData.m_128441_(Player.PERSISTED_NBT_TAG)) {
            newData.m_128365_(Player.PERSISTED_NBT_TAG, persisted);
        }
        // A copy keeps the new entity from sharing a mutable tag with the discarded one.
        persisted.m_128365_("DeathReaperData", original.m_128469_("DeathReaperData").m_6426_());
    }

    /**
     * After the vanilla respawn, overwrite it with the choice the player made
     * on the Reaper screen.
     */
    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Leaving the End through the credits is not a death.
        if (event.isEndConquered()) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Only deaths that left a pending choice get overridden; other respawns keep the vanilla
        // result.
        if (!PlayerDeathData.hasPendingDeath(player)) {
            return;
        }
        try {
            DeathManager.applyChoiceAfterRespawn(player);
        } catch (RuntimeException ex) {
            // A death must not become a crash: drop the pending choice and
            // let them play on.
            DeathReaperMod.LOGGER.error("Failed to apply the death choice for {}",
                    player.m_36316_().getName(), ex);
            // Clearing it means the next respawn or login will not retry the same failing choice.
            PlayerDeathData.clearPendingDeath(player);
        }
    }

    /**
     * A reaper screen that was left open across a disconnect does not vanish:
     * a dead body has no business logging in standing up.
     */
    @SubscribeEvent
    public static void onLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The client knows no god, rank or grave marker until this first sync.
        GodManager.sync(player);
        // Both checks are needed: a pending choice on a living player is left for the respawn
        // handler to apply.
        if (PlayerDeathData.hasPendingDeath(player) && DeathManager.isDead(player)) {
            DeathReaperMod.LOGGER.debug("{} rejoined while still dead - reopening the Reaper screen",
                    player.m_36316_().getName());
            DeathManager.openDeathScreen(player);
        }
    }
}
