// Stand-in for Forge's net.minecraftforge.network.simple.SimpleChannel.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.StandInNetwork;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Each message goes through its encoder and decoder (after a one-byte index) and straight to its handler. */
public class SimpleChannel {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleChannel.class);

    private final ResourceLocation name;
    private final String protocolVersion;
    private final boolean versionAccepted;
    private final Map<Integer, Codec<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, Codec<?>> byType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, boolean versionAccepted) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.versionAccepted = versionAccepted;
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Message index " + index + " does not fit in one byte");
        }
        if (byIndex.containsKey(index)) {
            throw new IllegalArgumentException("Duplicate message index " + index + " on channel " + name);
        }
        Codec<MSG> codec = new Codec<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, codec);
        byType.put(messageType, codec);
    }

    /** Sends a PLAY_TO_CLIENT message to the target's players. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (StandInNetwork.reachesClient(target)) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /** Sends a PLAY_TO_SERVER message from the client. */
    public <MSG> void sendToServer(MSG message) {
        // Forge takes the sender from the connection the message arrived on; here it is
        // StandInNetwork.serverPlayer, read at send time, and may be null.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, StandInNetwork.serverPlayer.get());
    }

    /** How many message types are registered. */
    public int messageCount() {
        return byIndex.size();
    }

    /**
     * Encoding, decoding and the handler all run inside the sending call, on the caller's thread,
     * whereas Forge writes the bytes to the connection and runs the handler later on the receiving
     * side.
     */
    private void deliver(Object message, NetworkDirection direction, ServerPlayer sender) {
        // Forge compares protocol versions once, when a connection is made, and refuses the
        // connection on a mismatch; here each message is dropped with a warning instead.
        if (!versionAccepted) {
            LOGGER.warn("Channel {} refused its own protocol version {}; message {} dropped", name, protocolVersion,
                    message.getClass().getSimpleName());
            return;
        }
        Codec<?> sent = byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName()
                    + " on channel " + name);
        }
        ByteBuf bytes = Unpooled.buffer();
        try {
            FriendlyByteBuf out = new FriendlyByteBuf(bytes);
            out.writeByte(sent.index);
            sent.encode(message, out);

            FriendlyByteBuf in = new FriendlyByteBuf(bytes);
            int index = in.readByte() & 0xFF;
            Codec<?> received = byIndex.get(index);
            if (received == null) {
                LOGGER.error("Received message with unknown index {} on channel {}", index, name);
                return;
            }
            if (received.direction.isPresent() && received.direction.get() != direction) {
                LOGGER.warn("Message {} arrived {} but is registered for {}; dropped",
                        received.type.getSimpleName(), direction, received.direction.get());
                return;
            }
            received.decodeAndHandle(in, new NetworkEvent.Context(direction,
                    direction == NetworkDirection.PLAY_TO_SERVER ? sender : null), name);
        } finally {
            bytes.release();
        }
    }

    private static final class Codec<MSG> {
        private final int index;
        private final Class<MSG> type;
        private final BiConsumer<MSG, FriendlyByteBuf> encoder;
        private final Function<FriendlyByteBuf, MSG> decoder;
        private final BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler;
        private final Optional<NetworkDirection> direction;

        Codec(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
                Optional<NetworkDirection> direction) {
            this.index = index;
            this.type = type;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
            this.direction = direction;
        }

        void encode(Object message, FriendlyByteBuf out) {
            encoder.accept(type.cast(message), out);
        }

        void decodeAndHandle(FriendlyByteBuf in, NetworkEvent.Context context, ResourceLocation channel) {
            MSG decoded = decoder.apply(in);
            if (in.readableBytes() > 0) {
                LOGGER.warn("Message {} left {} unread bytes", type.getSimpleName(), in.readableBytes());
            }
            // Forge records no deliveries; here the record is made before the handler runs, so a
            // message whose handler throws is still listed.
            StandInNetwork.recordDelivery(channel, context.getDirection(), decoded);
            handler.accept(decoded, () -> context);
        }
    }
}
