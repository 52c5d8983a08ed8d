/*
 * Creates the mod's single SimpleChannel and registers each of the nine packet types on it, with
 * its encoder, decoder, handler and allowed direction. It also offers helpers to send to one
 * player, to the server, or to everyone tracking an entity. register must run on both sides before
 * any send, because the discriminators come from the order of the registerMessage calls.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.util.ModConstants;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Central registration point for the mod's network channel.
 *
 * <p>All packets are registered here so that both the client and server
 * sides agree on the wire format.
 */
public final class NetworkHandler {

    /**
     * Both sides advertise this string, and both acceptance checks compare the peer's string with
     * equals. A client and server with different strings therefore will not connect, so change it
     * whenever a packet layout or the registration order changes.
     */
    private static final String PROTOCOL_VERSION = "3";

    /**
     * The channel is named by ModConstants.id("main"). The first lambda supplies the local
     * version, and the two equals checks test the versions reported by clients and by servers.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ModConstants.id("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * The discriminator counter is post-incremented on each registration, so the first packet gets
     * 0 and the ninth gets 8.
     */
    private static int nextId = 0;

    private NetworkHandler() {
    }

    /**
     * The call order fixes each packet's id: DeathScreenPacket 0, GraveInteractionPacket 1,
     * DeathChoicePacket 2, ObeliskOpenPacket 3 and so on. New packets belong at the end, and any
     * reordering must ship to both sides together.
     */
    public static void register() {
        // The Optional direction limits the message to travel only in that direction; here that is
        // server to client.
        CHANNEL.registerMessage(nextId++, DeathScreenPacket.class,
                DeathScreenPacket::encode,
                DeathScreenPacket::decode,
                DeathScreenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, GraveInteractionPacket.class,
                GraveInteractionPacket::encode,
                GraveInteractionPacket::decode,
                GraveInteractionPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, DeathChoicePacket.class,
                DeathChoicePacket::encode,
                DeathChoicePacket::decode,
                DeathChoicePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(nextId++, ObeliskOpenPacket.class,
                ObeliskOpenPacket::encode,
                ObeliskOpenPacket::decode,
                ObeliskOpenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, GodSyncPacket.class,
                GodSyncPacket::encode,
                GodSyncPacket::decode,
                GodSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, GodPledgePacket.class,
                GodPledgePacket::encode,
                GodPledgePacket::decode,
                GodPledgePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));

        CHANNEL.registerMessage(nextId++, StoneSightPacket.class,
                StoneSightPacket::encode,
                StoneSightPacket::decode,
                StoneSightPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        CHANNEL.registerMessage(nextId++, ShadowVeilPacket.class,
                ShadowVeilPacket::encode,
                ShadowVeilPacket::decode,
                ShadowVeilPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // GodAbilityPacket is the last registration and gets id 8.
        CHANNEL.registerMessage(nextId++, GodAbilityPacket.class,
                GodAbilityPacket::encode,
                GodAbilityPacket::decode,
                GodAbilityPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * Sends a message to a single player. Must be called server-side.
     */
    public static <T> void sendToPlayer(ServerPlayer player, T message) {
        // The PLAYER target, given a supplier of this player, sends only over that player's
        // connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Sends a message to the server. Must be called client-side.
     */
    public static <T> void sendToServer(T message) {
        // Goes out over the client's current connection to the server.
        CHANNEL.sendToServer(message);
    }

    /**
     * Sends a message to every player tracking the given entity (including the
     * player themselves). Must be called server-side.
     */
    public static <T> void sendToTracking(Entity entity, T message) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), message);
    }
}
