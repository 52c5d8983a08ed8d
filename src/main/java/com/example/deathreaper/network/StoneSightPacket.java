/*
 * Carries a list of block positions and a duration in ticks to the client. encode writes the
 * duration, then the count, then each position. decode reads them in that same order, and handle
 * gives the result to ClientPacketHandler.handleStoneSight on the client thread.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.client.ClientPacketHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client packet carrying revealed ore positions and how long,
 * in ticks, the client should show them.
 */
public class StoneSightPacket {

    private final List<BlockPos> ores;
    private final int durationTicks;

    public StoneSightPacket(List<BlockPos> ores, int durationTicks) {
        // The list is stored as given, not copied. Changes the caller makes after construction
        // show up in ores and in what encode writes.
        this.ores = ores;
        this.durationTicks = durationTicks;
    }

    public List<BlockPos> ores() {
        return ores;
    }

    public int durationTicks() {
        return durationTicks;
    }

    public static void encode(StoneSightPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.durationTicks);
        // The count goes before the positions so that decode knows how many to read. An empty list
        // writes 0 with nothing after it.
        buf.m_130130_(msg.ores.size());
        for (BlockPos pos : msg.ores) {
            buf.m_130064_(pos);
        }
    }

    public static StoneSightPacket decode(FriendlyByteBuf buf) {
        int duration = buf.m_130242_();
        int count = buf.m_130242_();
        // The initial capacity is capped at 512, so a large count read from the buffer does not
        // preallocate a huge array. The list still grows past 512 when more positions follow.
        List<BlockPos> ores = new ArrayList<>(Math.min(count, 512));
        // A count of zero yields an empty list.
        for (int i = 0; i < count; i++) {
            ores.add(buf.m_130135_());
        }
        // The constructor takes the list first and the duration second, which is the reverse of
        // the wire order.
        return new StoneSightPacket(ores, duration);
    }

    public static void handle(StoneSightPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleStoneSight(msg)));
        context.setPacketHandled(true);
    }
}
