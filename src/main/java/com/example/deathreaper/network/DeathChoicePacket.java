/*
 * Carries a DeathChoice from client to server as its enum ordinal. decode maps the number back
 * through DeathChoice.byId, and handle defers the work to the main thread. There
 * DeathManager.handleChoice decides whether the sending player's choice is accepted, and a debug
 * line is logged when it is not.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.death.DeathChoice;
import com.example.deathreaper.death.DeathManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server packet carrying the player's death-screen decision.
 */
public class DeathChoicePacket {

    private final DeathChoice choice;

    public DeathChoicePacket(DeathChoice choice) {
        this.choice = choice;
    }

    public DeathChoice choice() {
        return choice;
    }

    public static void encode(DeathChoicePacket msg, FriendlyByteBuf buf) {
        // The ordinal is the wire form, so reordering the DeathChoice constants changes what a
        // given number means on the receiving side.
        buf.m_130130_(msg.choice.ordinal());
    }

    public static DeathChoicePacket decode(FriendlyByteBuf buf) {
        return new DeathChoicePacket(DeathChoice.byId(buf.m_130242_()));
    }

    public static void handle(DeathChoicePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork runs the lambda on the main server thread rather than the network thread, so
        // DeathManager can work with player state.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender can return null, and such a packet is dropped without effect.
            if (player == null) {
                return;
            }
            boolean accepted = DeathManager.handleChoice(player, msg.choice);
            if (!accepted) {
                DeathReaperMod.LOGGER.debug("Death choice {} from {} was rejected", msg.choice,
                        player.m_36316_().getName());
            }
        });
        // The packet is marked handled at once, while the queued work runs later.
        context.setPacketHandled(true);
    }
}
