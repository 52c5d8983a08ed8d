package com.example.deathreaper.god.power;

import com.example.deathreaper.network.NetworkHandler;
import com.example.deathreaper.network.ShadowVeilPacket;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

/**
 * Shared server state for "who is veiled". Keeps the player's invisibility in step
 * with the veil and broadcasts veil changes to tracking clients.
 */
public final class ShadowVeil {
    /**
     * Only the server keeps this set; clients learn of changes from the packets.
     */
    private static final Set<UUID> VEILED = new HashSet<>();

    private ShadowVeil() {
    }

    /**
     * Set {@code player}'s veil to {@code veiled}, updating invisibility and telling
     * tracking clients when the state changes.
     */
    public static void set(ServerPlayer player, boolean veiled) {
        // Packets go out only on a change, never on a repeat call.
        boolean wasVeiled = VEILED.contains(player.m_20148_());
        if (wasVeiled == veiled) {
            // No change: a veiled player keeps their invisibility topped up.
            if (veiled) {
                Grace.keep(player, MobEffects.f_19609_, 0, true);
            }
            return;
        }
        if (veiled) {
            VEILED.add(player.m_20148_());
            // 100 ticks of invisibility that later unchanged calls top up.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, Grace.REFRESH_DURATION, 0, true, false, true));
        } else {
            VEILED.remove(player.m_20148_());
            Grace.keep(player, MobEffects.f_19609_, 0, false);
        }
        NetworkHandler.sendToTracking(player, new ShadowVeilPacket(player.m_20148_(), veiled));
    }

    /** True while this player is currently veiled. */
    public static boolean isVeiled(Player player) {
        return VEILED.contains(player.m_20148_());
    }

    /**
     * Forget a player entirely and clear the broadcast veil so other clients don't keep
     * hiding them.
     */
    public static void forget(ServerPlayer player) {
        // Sends only if he was veiled, so clients aren't told about players they never hid.
        if (VEILED.remove(player.m_20148_())) {
            NetworkHandler.sendToTracking(player, new ShadowVeilPacket(player.m_20148_(), false));
        }
    }

    /**
     * Clears the set without sending packets.
     */
    public static void reset() {
        VEILED.clear();
    }
}
