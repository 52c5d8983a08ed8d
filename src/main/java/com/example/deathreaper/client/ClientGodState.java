package com.example.deathreaper.client;

import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodRank;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Client-side cache of what {@link com.example.deathreaper.network.GodSyncPacket} told us: the
 * player's own god and their faith. */
@OnlyIn(Dist.CLIENT)
public final class ClientGodState {
    private static God god;
    private static double faith;

    private ClientGodState() {}

    public static void set(String godId, double faith) {
        // Null or empty id means no god; any other id is looked up by God.byId.
        ClientGodState.god = godId == null || godId.isEmpty() ? null : God.byId(godId);
        ClientGodState.faith = faith;
    }

    public static void clear() {
        god = null;
        // Zero faith yields the lowest rank from GodRank.forFaith.
        faith = 0;
    }

    public static God god() {
        return god;
    }

    public static boolean hasGod() {
        return god != null;
    }

    public static double faith() {
        return faith;
    }

    /** The local player's rank, derived from the synced faith. */
    public static GodRank rank() {
        // Recomputed on every call, so it follows faith without its own sync.
        return GodRank.forFaith(faith);
    }
}
