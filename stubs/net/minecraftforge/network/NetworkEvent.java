// Stand-in for Forge's net.minecraftforge.network.NetworkEvent.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** What a message handler is told about the message it handles. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The player who sent a PLAY_TO_SERVER message; null for PLAY_TO_CLIENT. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work on the spot: the stand-in handles messages on the main thread. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        /**
         * Ignores its argument; Forge records it as the packet's handled flag.
         */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
