// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

/** A sink for vertices; the stand-in draws nothing, so it has no members. */
public interface VertexConsumer {
}
