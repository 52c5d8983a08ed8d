package com.example.deathreaper.god.power;

import com.example.deathreaper.death.DeathManager;
import com.example.deathreaper.god.GodManager;
import com.example.deathreaper.grave.GraveRef;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/**
 * Shows a god where his pending grave lies.
 *
 * <p>The marker is a single position per player, held in server memory and
 * sent to those who have the power to see it.</p>
 */
public final class GraveBeacon {

    /**
     * Keyed by player UUID and held in memory only, so it is empty after a restart until reset or
     * refresh fills it again.
     */
    private static final Map<UUID, BlockPos> SENT = new HashMap<>();

    private GraveBeacon() {
    }

    /**
     * Brings {@code player}'s marker into agreement with the world, sending an
     * update only when it has actually changed.
     */
    public static void refresh(ServerPlayer player) {
        BlockPos wanted = wantedMarker(player);
        BlockPos current = SENT.get(player.m_20148_());
        // Both null means no marker was sent and none is wanted, so no sync happens.
        if (Objects.equals(wanted, current)) return;

        // With no marker wanted, the entry is dropped so the map does not keep players who no
        // longer need one.
        if (wanted == null) {
            SENT.remove(player.m_20148_());
        } else {
            SENT.put(player.m_20148_(), wanted);
        }
        // The resync pushes the new position or, with none, the absence of one.
        GodManager.sync(player);
    }

    /** Where the marker should stand, given the grave's state. */
    public static BlockPos wantedMarker(ServerPlayer player) {
        if (!GodPowers.has(player, Power.GRAVE_BEACON)) return null;
        Optional<GraveRef> grave = DeathManager.getPendingGrave(player);
        // Only for a grave in the dimension they are standing in now.
        return grave.filter(g -> g.dimension() == player.m_9236_().m_46472_())
                .map(GraveRef::pos)
                .orElse(null);
    }

    /** Drops the remembered marker for {@code player}. */
    public static void forget(ServerPlayer player) {
        SENT.remove(player.m_20148_());
    }

    /**
     * Clears the markers of every player.
     */
    public static void reset() {
        SENT.clear();
    }
}
