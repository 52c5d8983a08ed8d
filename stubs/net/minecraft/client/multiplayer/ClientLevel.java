// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** The client's copy of a level: a level whose isClientSide is true. */
public class ClientLevel extends Level {
    private boolean disconnected;

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
    }

    // disconnect: leaves the server this level belongs to
    public void m_7462_() {
        disconnected = true;
    }

    /** Stand-in only: whether {@link #m_7462_()} was called. */
    public boolean isDisconnected() {
        return disconnected;
    }
}
