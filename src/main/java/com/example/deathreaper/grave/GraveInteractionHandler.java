/*
 * Turns a player's use or break of a grave into a loot attempt and tells that player the outcome.
 * Both entry points call loot on the block entity and pass the GraveLootResult to report. Report
 * picks a chat message, sound, experience line or client packet for each result. The break path
 * also checks GraveProtection first, and afterwards spills whatever loot left in the grave.
 * Nothing here keeps state between calls.
 */
package com.example.deathreaper.grave;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.network.GraveInteractionPacket;
import com.example.deathreaper.network.NetworkHandler;
import com.example.deathreaper.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Server-side handling for player/grave interaction.
 *
 * <p>This class does not decide whether a grave belongs to a player; that decision lives in
 * {@link GraveProtection}, and the looting logic lives in the block entity.</p>
 */
public final class GraveInteractionHandler {

    private GraveInteractionHandler() {
    }

    /** Handles a right-click use interaction. */
    public static void handleUse(ServerPlayer player, PlayerGraveBlockEntity grave) {
        // No permission check happens here; any refusal comes back from loot as a result and is
        // shown by report.
        GraveLootResult result = grave.loot(player);
        report(player, grave, result);
    }

    /** Handles a block attack/break interaction. */
    public static void handleBreak(ServerPlayer player, PlayerGraveBlockEntity grave) {
        // Checked before anything else, so a player without ownership or a bypass gets no message,
        // no sound and no loot attempt.
        if (!GraveProtection.mayBreak(grave.getData(), player)) {
            return;
        }

        // An already empty grave returns here without calling loot, so no message is sent on this
        // path.
        if (grave.getData().isEmpty()) {
            return;
        }

        GraveLootResult result = grave.loot(player);
        report(player, grave, result);

        // Whatever could not be restored to the player is spilled at the grave.
        if (!grave.getData().isEmpty() && player.m_9236_() instanceof ServerLevel serverLevel) {
            // Runs only if the grave data is still not empty after loot, so items the player could
            // not take drop at the grave's own position.
            grave.spillContents(serverLevel, grave.m_58899_());
        }
    }

    private static void report(ServerPlayer player, PlayerGraveBlockEntity grave, GraveLootResult result) {
        switch (result) {
            case DENIED_NOT_OWNER -> {
                player.m_213846_(Component.m_237110_(
                        "message.deathreaper.not_your_grave",
                        grave.getOwnerDisplayName()
                ).m_130940_(ChatFormatting.DARK_RED));
                // The refusal sound goes only to the refused player, at pitch 0.8.
                playPrivateSound(player, ModSounds.GRAVE_DENIED.get(), 0.8f);
                DeathReaperMod.LOGGER.debug("{} was refused access to grave {} owned by {}",
                        player.m_36316_().getName(), grave.getData().getGraveId(), grave.getData().getOwnerName());
            }
            // Cooldown and busy refusals produce a debug log line only, with nothing sent to the
            // player.
            case DENIED_COOLDOWN, DENIED_BUSY -> {
                /* Cooldown/busy denials are only logged, not shown in chat. */
                DeathReaperMod.LOGGER.debug("Throttled grave interaction from {}", player.m_36316_().getName());
            }
            case STALE_DUPLICATE, EMPTY ->
                    player.m_213846_(Component.m_237115_("message.deathreaper.grave_empty").m_130940_(ChatFormatting.GRAY));
            case PARTIAL -> {
                player.m_213846_(Component.m_237110_(
                        "message.deathreaper.items_partial",
                        grave.getData().getItemCount()
                ).m_130940_(ChatFormatting.GOLD));
                reportExperience(player, grave);
                // Only PARTIAL and FULL notify the client, passing the grave position and the
                // result.
                NetworkHandler.sendToPlayer(player, GraveInteractionPacket.of(grave.m_58899_(), result));
            }
            case FULL -> {
                player.m_213846_(Component.m_237115_("message.deathreaper.items_restored").m_130940_(ChatFormatting.GREEN));
                reportExperience(player, grave);
                NetworkHandler.sendToPlayer(player, GraveInteractionPacket.of(grave.m_58899_(), result));
            }
            default -> {
                /* Nothing to report. */
            }
        }
    }

    private static void reportExperience(ServerPlayer player, PlayerGraveBlockEntity grave) {
        // The experience line is sent only for a positive amount; 0 or less sends nothing.
        int xp = grave.getLastRestoredExperience();
        if (xp > 0) {
            player.m_213846_(Component.m_237110_("message.deathreaper.xp_restored", xp)
                    .m_130940_(ChatFormatting.GREEN));
        }
    }

    private static void playPrivateSound(ServerPlayer player, SoundEvent sound, float pitch) {
        // Sent straight through this player's connection rather than played in the level, so only
        // they hear it; it plays at their position on the blocks channel at volume 0.7, seeded
        // from the level's random source.
        player.f_8906_.m_9829_(new ClientboundSoundPacket(
                Holder.m_205709_(sound),
                SoundSource.BLOCKS,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                0.7f,
                pitch,
                player.m_9236_().m_213780_().m_188505_()
        ));
    }
}
