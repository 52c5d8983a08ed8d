// Stand-in for Minecraft's net.minecraft.client.renderer.ItemBlockRenderTypes.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/** Which render layer each block is drawn in; blocks not set are solid. */
public class ItemBlockRenderTypes {
    /**
     * This only stores layers; nothing here reads them.
     */
    private static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        synchronized (BLOCK_LAYERS) {
            BLOCK_LAYERS.put(block, type);
        }
    }
}
