// Stand-in for Minecraft's net.minecraft.server.packs.resources.Resource.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public class Resource {
    private final IoSupplier<InputStream> streamSupplier;

    public Resource(String sourcePackId, IoSupplier<InputStream> streamSupplier) {
        // This stub drops the pack id, which the game's Resource keeps for sourcePackId().
        this.streamSupplier = streamSupplier;
    }

    // open: a fresh stream of the resource's bytes
    public InputStream m_215507_() throws IOException {
        return streamSupplier.get();
    }
}
