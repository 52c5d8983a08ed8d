/*
 * Tells the client how a grave interaction at a position turned out, by sending the block position
 * and the GraveLootResult ordinal. decode checks the ordinal against the enum before indexing.
 * handle forwards the rebuilt packet to ClientPacketHandler.handleGraveInteraction on the client
 * thread.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.client.ClientPacketHandler;
import com.example.deathreaper.grave.GraveLootResult;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client packet reporting how a grave interaction resolved.
 */
public class GraveInteractionPacket {

    private final BlockPos pos;
    private final GraveLootResult result;

    private GraveInteractionPacket(BlockPos pos, GraveLootResult result) {
        this.pos = pos;
        this.result = result;
    }

    /**
     * This factory and decode are the only ways to build the packet, since the constructor is
     * private.
     */
    public static GraveInteractionPacket of(BlockPos pos, GraveLootResult result) {
        return new GraveInteractionPacket(pos, result);
    }

    public BlockPos pos() {
        return pos;
    }

    public GraveLootResult result() {
        return result;
    }

    public static void encode(GraveInteractionPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        // The ordinal is the wire form, so both sides need the same order of GraveLootResult
        // constants.
        buf.m_130130_(msg.result.ordinal());
    }

    public static GraveInteractionPacket decode(FriendlyByteBuf buf) {
        BlockPos pos = buf.m_130135_();
        int ordinal = buf.m_130242_();
        GraveLootResult[] values = GraveLootResult.values();
        // An ordinal outside the array falls back to EMPTY instead of throwing
        // ArrayIndexOutOfBoundsException. For example, 7 with three constants gives EMPTY, and so
        // does -1.
        GraveLootResult result = (ordinal >= 0 && ordinal < values.length)
                ? values[ordinal] : GraveLootResult.EMPTY;
        return new GraveInteractionPacket(pos, result);
    }

    public static void handle(GraveInteractionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleGraveInteraction(msg)));
        context.setPacketHandled(true);
    }
}
