/*
 * Tells the client whether the player with a given UUID is veiled. The UUID and then a boolean are
 * written, read back in the same order, and passed to ClientPacketHandler.handleShadowVeil on the
 * client thread.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.client.ClientPacketHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client packet toggling a player's veiled state client-side.
 */
public class ShadowVeilPacket {

    private final UUID playerId;
    private final boolean veiled;

    public ShadowVeilPacket(UUID playerId, boolean veiled) {
        this.playerId = playerId;
        this.veiled = veiled;
    }

    public UUID playerId() {
        return playerId;
    }

    public boolean veiled() {
        return veiled;
    }

    public static void encode(ShadowVeilPacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.writeBoolean(msg.veiled);
    }

    public static ShadowVeilPacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the UUID is read before the flag, as encode
        // wrote them.
        return new ShadowVeilPacket(buf.m_130259_(), buf.readBoolean());
    }

    public static void handle(ShadowVeilPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleShadowVeil(msg)));
        context.setPacketHandled(true);
    }
}
