/*
 * Empty client-to-server message for the ability key: encode writes nothing, decode makes a fresh
 * instance, and handle passes the sending player to GodAbility.use.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.god.power.GodAbility;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client -> server, empty: sent when the ability key is pressed; the server decides what fires. */
public class GodAbilityPacket {

    public static void encode(GodAbilityPacket msg, FriendlyByteBuf buf) {
    }

    public static GodAbilityPacket decode(FriendlyByteBuf buf) {
        return new GodAbilityPacket();
    }

    public static void handle(GodAbilityPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork defers the call to the main game thread, and a packet with a null sender is
        // skipped without running the ability.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null) {
                GodAbility.use(player);
            }
        });
        context.setPacketHandled(true);
    }
}
