/*
 * Server-to-client snapshot of a player's god id, faith value and optional grave position, handed
 * to ClientPacketHandler.handleGodSync on the client thread. The grave position is written behind
 * a presence flag, so a null position survives the round trip.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client packet carrying the player's current god state.
 */
public class GodSyncPacket {

    private final String godId;
    private final double faith;
    /** Optional grave position. May be null. */
    private final BlockPos gravePos;

    /**
     * Form for syncs that carry no grave, leaving gravePos null.
     */
    public GodSyncPacket(String godId, double faith) {
        this(godId, faith, null);
    }

    public GodSyncPacket(String godId, double faith, BlockPos gravePos) {
        this.godId = godId;
        this.faith = faith;
        this.gravePos = gravePos;
    }

    public String godId() {
        return godId;
    }

    public double faith() {
        return faith;
    }

    public BlockPos gravePos() {
        return gravePos;
    }

    public static void encode(GodSyncPacket msg, FriendlyByteBuf buf) {
        // The same limit, 64, is passed here and to the read in decode, and the two must stay
        // equal.
        buf.m_130072_(msg.godId, 64);
        buf.writeDouble(msg.faith);
        // A boolean comes before the position: true is followed by the position, while false ends
        // the packet. For example, a null gravePos writes only false after the faith double.
        buf.writeBoolean(msg.gravePos != null);
        if (msg.gravePos != null) {
            buf.m_130064_(msg.gravePos);
        }
    }

    public static GodSyncPacket decode(FriendlyByteBuf buf) {
        String godId = buf.m_130136_(64);
        double faith = buf.readDouble();
        // The position is read only when the flag was true, and otherwise gravePos is null, which
        // mirrors encode.
        BlockPos gravePos = buf.readBoolean() ? buf.m_130135_() : null;
        return new GodSyncPacket(godId, faith, gravePos);
    }

    public static void handle(GodSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleGodSync(msg)));
        context.setPacketHandled(true);
    }
}
