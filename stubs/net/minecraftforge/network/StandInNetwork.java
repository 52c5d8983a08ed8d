// Stand-in only (no Forge counterpart): the hooks through which the host tells the network who is connected.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.simple.SimpleChannel;

/** One JVM and one player; the host sets serverPlayer, clientPresent and screenOpener. */
public final class StandInNetwork {
    /** The single server player, or null when none has joined. Read at send time. */
    public static Supplier<ServerPlayer> serverPlayer = () -> null;

    /** Whether the in-process client exists to receive PLAY_TO_CLIENT messages. */
    public static boolean clientPresent = false;

    /** Called by NetworkHooks.openScreen; null means nothing opens. */
    public static ScreenOpener screenOpener;

    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();
    private static final List<Delivery> DELIVERED = new ArrayList<>();

    public static void registerChannel(ResourceLocation name, SimpleChannel channel) {
        if (CHANNELS.containsKey(name)) {
            throw new IllegalArgumentException("a channel " + name + " exists already");
        }
        CHANNELS.put(name, channel);
    }

    /** The channel made under that name, or null. */
    public static SimpleChannel channel(ResourceLocation name) {
        return CHANNELS.get(name);
    }

    /** Every message handed to a handler so far (after its encode/decode round trip), oldest first. */
    public static List<Delivery> delivered() {
        return Collections.unmodifiableList(DELIVERED);
    }

    public static void clearDelivered() {
        DELIVERED.clear();
    }

    public static void recordDelivery(ResourceLocation channel, NetworkDirection direction, Object message) {
        DELIVERED.add(new Delivery(channel, direction, message));
    }

    /** Whether the one in-process client is among the receivers of the target. */
    public static boolean reachesClient(PacketDistributor.PacketTarget target) {
        if (!clientPresent) {
            return false;
        }
        ServerPlayer own = serverPlayer.get();
        Object input = target.getInput();
        switch (target.getDistributor().kind()) {
            case ALL:
                return true;
            case PLAYER:
                return own == null || isSame(own, (Entity) input);
            case TRACKING_ENTITY:
                return own == null || (!isSame(own, (Entity) input) && sameLevel(own, (Entity) input));
            case TRACKING_ENTITY_AND_SELF:
                return own == null || isSame(own, (Entity) input) || sameLevel(own, (Entity) input);
            default:
                return false;
        }
    }

    private static boolean isSame(ServerPlayer own, Entity entity) {
        return entity != null && (entity == own || entity.m_20148_().equals(own.m_20148_()));
    }

    private static boolean sameLevel(ServerPlayer own, Entity entity) {
        return entity != null && entity.m_9236_() == own.m_9236_();
    }

    public interface ScreenOpener {
        void open(ServerPlayer player, MenuProvider provider, FriendlyByteBuf extraData);
    }

    public record Delivery(ResourceLocation channel, NetworkDirection direction, Object message) {
    }
}
