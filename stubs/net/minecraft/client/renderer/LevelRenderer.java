// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class LevelRenderer {
    /** Stand-in only: boxes outlined since the host last reset it. */
    public static int boxesDrawn;

    // renderLineBox: outlines a box; nothing is drawn, the box is counted
    public static void m_109608_(PoseStack poseStack, VertexConsumer consumer, double minX, double minY, double minZ,
                                 double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        boxesDrawn++;
    }
}
