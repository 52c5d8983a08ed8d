/*
 * Holds three pieces of client power state in static fields: the ore positions from Stone Sight
 * with their expiry, the set of veiled player ids, and the grave marker. Packet handlers write
 * them, and the getters read them. Expiry uses the client level's game time from now(), which
 * reads 0 when no level is loaded.
 */
package com.example.deathreaper.client;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-only god power state that does not belong on {@link ClientGodState}:
 * the Stone Sight scan result with its expiry, the Shadow Veil set, and the grave marker. */
@OnlyIn(Dist.CLIENT)
public final class ClientPowerState {
    private static List<BlockPos> ores = List.of();
    private static long oresUntil;

    private static final Set<UUID> VEILED = new HashSet<>();

    private static BlockPos graveMarker;

    private ClientPowerState() {}

    public static void showOres(List<BlockPos> positions, int durationTicks) {
        // List.copyOf takes an unmodifiable snapshot and rejects null elements, so later changes
        // to the caller's list do not show through.
        ores = List.copyOf(positions);
        // For example, if now() is 1000 and the duration is 200, the ores stay visible through
        // tick 1200.
        oresUntil = now() + durationTicks;
    }

    public static List<BlockPos> ores() {
        if (ores.isEmpty()) {
            return List.of();
        }
        // Expiry is applied lazily: the first read after the deadline empties the list, and the
        // early return above skips the time lookup on later reads.
        if (now() > oresUntil) {
            ores = List.of();
        }
        return ores;
    }

    /**
     * Set semantics make repeated veil or unveil packets for the same id harmless.
     */
    public static void setVeiled(UUID player, boolean veiled) {
        if (veiled) {
            VEILED.add(player);
        } else {
            VEILED.remove(player);
        }
    }

    public static boolean isVeiled(UUID player) {
        return VEILED.contains(player);
    }

    public static void setGraveMarker(BlockPos pos) {
        graveMarker = pos;
    }

    public static BlockPos graveMarker() {
        return graveMarker;
    }

    /** Resets all cached power state. */
    public static void clear() {
        ores = List.of();
        oresUntil = 0;
        VEILED.clear();
        graveMarker = null;
    }

    private static long now() {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91073_ == null ? 0 : mc.f_91073_.m_46467_();
    }
}
