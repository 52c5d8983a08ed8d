// Stand-in for Forge's net.minecraftforge.network.PacketDistributor.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Says which clients a PLAY_TO_CLIENT message goes to; StandInNetwork decides whether the one in-process client is among them. */
public class PacketDistributor<T> {
    /** One player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(Kind.PLAYER);
    /** Every player tracking the entity, and the entity itself when it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF =
            new PacketDistributor<>(Kind.TRACKING_ENTITY_AND_SELF);

    private final Kind kind;

    private PacketDistributor(Kind kind) {
        this.kind = kind;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input);
    }

    public Kind kind() {
        return kind;
    }

    public enum Kind {
        PLAYER,
        TRACKING_ENTITY,
        TRACKING_ENTITY_AND_SELF,
        ALL
    }

    public static class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Supplier<?> input;

        PacketTarget(PacketDistributor<?> distributor, Supplier<?> input) {
            this.distributor = distributor;
            this.input = input;
        }

        public PacketDistributor<?> getDistributor() {
            return distributor;
        }

        /** The supplied player/entity, read at send time. */
        public Object getInput() {
            return input.get();
        }
    }
}
