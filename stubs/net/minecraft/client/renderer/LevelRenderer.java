// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class LevelRenderer {
    // renderLineBox: outlines a box; nothing is drawn
    public static void m_109608_(PoseStack poseStack, VertexConsumer consumer, double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
    }
}
