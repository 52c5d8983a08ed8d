/*
 * Server-to-client message whose only payload is an obelisk block position. encode and decode move
 * that one position. handle passes the packet to ClientPacketHandler.handleObeliskOpen on the
 * client main thread, guarded by DistExecutor so that client code is not loaded on a server.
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
 * The position is fixed at construction and read back by the client handler through pos.
 */
public class ObeliskOpenPacket {

    private final BlockPos pos;

    public ObeliskOpenPacket(BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos pos() {
        return pos;
    }

    public static void encode(ObeliskOpenPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
    }

    public static ObeliskOpenPacket decode(FriendlyByteBuf buf) {
        return new ObeliskOpenPacket(buf.m_130135_());
    }

    public static void handle(ObeliskOpenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The handler is queued rather than run here because handle itself is called off the
        // client main thread.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleObeliskOpen(msg)));
        context.setPacketHandled(true);
    }
}
