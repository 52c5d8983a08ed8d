/*
 * Server-to-client message for the custom death screen. The private constructor is reached only
 * through withGrave or withoutGrave. encode always writes all five fields in the order decode
 * reads them, so the grave fields are on the wire even when hasGrave is false. On the client,
 * handle queues ClientPacketHandler.handleDeathScreen on the main thread.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.client.ClientPacketHandler;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server -> client packet that carries what the custom death screen
 * needs: where the grave is, whether respawning is allowed, and the
 * death message.
 */
public class DeathScreenPacket {

    private final boolean hasGrave;
    private final BlockPos gravePos;
    private final String graveDimension;
    private final boolean graveRespawnAllowed;
    private final Component deathMessage;

    private DeathScreenPacket(boolean hasGrave, BlockPos gravePos, String graveDimension,
                              boolean graveRespawnAllowed, Component deathMessage) {
        this.hasGrave = hasGrave;
        this.gravePos = gravePos;
        this.graveDimension = graveDimension;
        this.graveRespawnAllowed = graveRespawnAllowed;
        this.deathMessage = deathMessage;
    }

    /**
     * hasGrave is forced to true, and the respawn flag is taken as the caller gives it.
     */
    public static DeathScreenPacket withGrave(BlockPos pos, String dimension, boolean respawnAllowed, Component deathMessage) {
        return new DeathScreenPacket(true, pos, dimension, respawnAllowed, deathMessage);
    }

    public static DeathScreenPacket withoutGrave(Component deathMessage) {
        // The grave fields get f_121853_, an empty dimension string and false, so encode still has
        // non-null values to write for every field.
        return new DeathScreenPacket(false, BlockPos.f_121853_, "", false, deathMessage);
    }

    public boolean hasGrave() {
        return hasGrave;
    }

    public BlockPos gravePos() {
        return gravePos;
    }

    public String graveDimension() {
        return graveDimension;
    }

    public boolean graveRespawnAllowed() {
        return graveRespawnAllowed;
    }

    public Component deathMessage() {
        return deathMessage;
    }

    /**
     * The field order here must match decode exactly. A change in layout also calls for a new
     * PROTOCOL_VERSION in NetworkHandler, so that peers using the other layout are refused at
     * connection.
     */
    public static void encode(DeathScreenPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.hasGrave);
        buf.m_130064_(msg.gravePos);
        // The same limit, 256, is passed when the dimension string is written and when decode
        // reads it, and the two must stay equal.
        buf.m_130072_(msg.graveDimension, 256);
        buf.writeBoolean(msg.graveRespawnAllowed);
        buf.m_130083_(msg.deathMessage);
    }

    public static DeathScreenPacket decode(FriendlyByteBuf buf) {
        boolean hasGrave = buf.readBoolean();
        BlockPos pos = buf.m_130135_();
        String dimension = buf.m_130136_(256);
        boolean respawnAllowed = buf.readBoolean();
        Component deathMessage = buf.m_130238_();
        return new DeathScreenPacket(hasGrave, pos, dimension, respawnAllowed, deathMessage);
    }

    public static void handle(DeathScreenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // DistExecutor.unsafeRunWhenOn runs the inner supplier only on the client dist, which
        // keeps ClientPacketHandler from being loaded on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> ClientPacketHandler.handleDeathScreen(msg)));
        context.setPacketHandled(true);
    }
}
