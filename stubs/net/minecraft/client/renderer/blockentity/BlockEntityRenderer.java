// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderer.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    // render
    void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                 int packedLight, int packedOverlay);

    // shouldRenderOffScreen
    default boolean m_5932_(T blockEntity) {
        return false;
    }

    // getViewDistance: drawn only while the camera is this close to the block centre
    default int m_142163_() {
        return 64;
    }
}
