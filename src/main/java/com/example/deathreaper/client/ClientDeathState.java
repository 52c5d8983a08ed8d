/*
 * Holds the death screen's data on the client in static fields. The packet handler fills them in
 * one set call, and the screen reads them back through the getters. pending becomes true only in
 * set and false only in clear, so it marks a death the client has been told about and not yet
 * reset. The defaults from clear match the field initialisers, so a cleared state and a never-set
 * state read the same.
 */
package com.example.deathreaper.client;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-side cache of what the death screen knows, filled by
 * {@link com.example.deathreaper.network.DeathScreenPacket}. */
@OnlyIn(Dist.CLIENT)
public final class ClientDeathState {
    private static boolean pending;
    private static boolean hasGrave;
    private static BlockPos gravePos = BlockPos.f_121853_;
    private static String graveDimension = "";
    private static boolean graveRespawnAllowed;
    private static Component deathMessage = CommonComponents.f_237098_;

    private ClientDeathState() {}

    public static void set(boolean hasGrave, BlockPos pos, String dimension, boolean allowed, Component message) {
        pending = true;
        ClientDeathState.hasGrave = hasGrave;
        gravePos = pos;
        graveDimension = dimension;
        graveRespawnAllowed = allowed;
        // A null message is replaced with the same constant used as the default, so deathMessage
        // never returns null; pos and dimension are stored as given.
        deathMessage = message == null ? CommonComponents.f_237098_ : message;
    }

    /** Resets all cached death state. */
    public static void clear() {
        pending = false;
        hasGrave = false;
        gravePos = BlockPos.f_121853_;
        graveDimension = "";
        graveRespawnAllowed = false;
        deathMessage = CommonComponents.f_237098_;
    }

    public static boolean isPending() {
        return pending;
    }

    public static boolean hasGrave() {
        return hasGrave;
    }

    public static BlockPos gravePos() {
        return gravePos;
    }

    public static String graveDimension() {
        return graveDimension;
    }

    /** True when the server has approved the respawn AND a grave is known to send the player to. */
    public static boolean canRespawnAtGrave() {
        // Both flags are required; for example, an allowed respawn with hasGrave false still
        // returns false.
        return hasGrave && graveRespawnAllowed;
    }

    public static Component deathMessage() {
        return deathMessage;
    }
}
