/*
 * Receives already-decoded packets on the client and turns each into local effects. The death and
 * god-sync packets update the static caches ClientDeathState and ClientGodState. The god-sync,
 * stone sight and shadow veil packets update ClientPowerState. The grave interaction packet plays
 * a sound and particles, and some packets open or close screens. Screens opened here read from
 * those caches, so each cache must be written before any screen change. Handlers that touch the
 * player or level return early when either is null.
 */
package com.example.deathreaper.client;

import com.example.deathreaper.client.screen.GodChoiceScreen;
import com.example.deathreaper.client.screen.GodDetailScreen;
import com.example.deathreaper.grave.GraveLootResult;
import com.example.deathreaper.network.DeathScreenPacket;
import com.example.deathreaper.network.GodSyncPacket;
import com.example.deathreaper.network.GraveInteractionPacket;
import com.example.deathreaper.network.ObeliskOpenPacket;
import com.example.deathreaper.network.ShadowVeilPacket;
import com.example.deathreaper.network.StoneSightPacket;
import com.example.deathreaper.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** All client-side packet handling lives behind this class. Nothing here may be called from
 * common or server code. */
@OnlyIn(Dist.CLIENT)
public final class ClientPacketHandler {
    private ClientPacketHandler() {}

    public static void handleDeathScreen(DeathScreenPacket packet) {
        // The state is stored before the screen swap, so the mod's DeathScreen.create() can read
        // it.
        ClientDeathState.set(packet.hasGrave(), packet.gravePos(), packet.graveDimension(),
                packet.graveRespawnAllowed(), packet.deathMessage());

        Minecraft mc = Minecraft.m_91087_();
        // Replace the vanilla death screen if it is showing, unless our own screen is already open.
        if (mc.f_91080_ instanceof DeathScreen
                && !(mc.f_91080_ instanceof com.example.deathreaper.client.screen.DeathScreen)) {
            mc.m_91152_(com.example.deathreaper.client.screen.DeathScreen.create());
        }
    }

    public static void handleGraveInteraction(GraveInteractionPacket packet) {
        // Visual feedback only.
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = mc.f_91073_;
        // Sound and particles need both a level and a player; without them the packet has no
        // visible effect.
        if (level == null || mc.f_91074_ == null) {
            return;
        }
        BlockPos pos = packet.pos();
        GraveLootResult result = packet.result();

        // Volume is 0.7 in both cases. A FULL result plays the items-restored sound at pitch 1.0,
        // and any other result plays the grave-open sound at 0.85.
        mc.f_91074_.m_5496_(result == GraveLootResult.FULL
                ? ModSounds.ITEMS_RESTORED.get() : ModSounds.GRAVE_OPEN.get(),
                0.7F, result == GraveLootResult.FULL ? 1.0F : 0.85F);

        // A FULL result gets 24 particles and any other result gets 10.
        int particles = result == GraveLootResult.FULL ? 24 : 10;
        for (int i = 0; i < particles; i++) {
            // Each axis uses a fresh draw r from level.f_46441_. x and z are the block centre plus
            // (r − 0.5) × 1.2, so a draw of 0.25 lands 0.3 below the centre. y starts 0.4 above
            // the block base plus r × 1.2. Each particle drifts up at 0.05 plus up to 0.05 × r.
            double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 1.2;
            double y = pos.m_123342_() + 0.4 + level.f_46441_.m_188500_() * 1.2;
            double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 1.2;
            level.m_7106_(ParticleTypes.f_123746_, x, y, z, 0, 0.05 + level.f_46441_.m_188500_() * 0.05, 0);
        }
    }

    public static void handleObeliskOpen(ObeliskOpenPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }
        // The choice screen replaces whatever screen is open and keeps the obelisk position from
        // the packet.
        mc.m_91152_(new GodChoiceScreen(packet.pos()));
    }

    /** Applies re-synced god, faith and grave marker. */
    public static void handleGodSync(GodSyncPacket packet) {
        // The god is set before the screen check below, so hasGod reflects this packet.
        ClientGodState.set(packet.godId(), packet.faith());
        ClientPowerState.setGraveMarker(packet.gravePos());
        // Close the picker/detail screen once a god is set.
        Minecraft mc = Minecraft.m_91087_();
        // The picker or detail screen closes only when the sync carries a god; a sync that clears
        // the god leaves it open.
        if (ClientGodState.hasGod()
                && (mc.f_91080_ instanceof GodChoiceScreen || mc.f_91080_ instanceof GodDetailScreen)) {
            mc.m_91152_(null);
        }
    }

    public static void handleStoneSight(StoneSightPacket packet) {
        ClientPowerState.showOres(packet.ores(), packet.durationTicks());
    }

    public static void handleShadowVeil(ShadowVeilPacket packet) {
        ClientPowerState.setVeiled(packet.playerId(), packet.veiled());
    }

    /** Plays the death screen sound for the local player. */
    public static void playDeathScreenSound() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // The sound plays in the MASTER category at volume 0.9 and pitch 0.7, and nothing
            // plays when there is no player.
            mc.f_91074_.m_6330_(ModSounds.DEATH_SCREEN_OPEN.get(), SoundSource.MASTER, 0.9F, 0.7F);
        }
    }
}
