// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource.
package net.minecraft.client.renderer;

import java.util.LinkedHashSet;
import java.util.Set;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Hands out a vertex buffer per render type. */
public interface MultiBufferSource {
    // getBuffer
    VertexConsumer m_6299_(RenderType renderType);

    /** Buffers that are drawn in batches; the stand-in keeps which render types have open batches. */
    class BufferSource implements MultiBufferSource {
        private final Set<RenderType> openBatches = new LinkedHashSet<>();
        private final VertexConsumer sink = new VertexConsumer() { };

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            // Earlier batches stay open; Minecraft ends the previous batch when the type changes.
            openBatches.add(renderType);
            return sink;
        }

        // endBatch: flushes one render type's batch
        public void m_109912_(RenderType renderType) {
            openBatches.remove(renderType);
        }

        /** Stand-in only: whether a batch for this render type is open. */
        public boolean hasOpenBatch(RenderType renderType) {
            return openBatches.contains(renderType);
        }
    }
}
