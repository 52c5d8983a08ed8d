/*
 * Draws player graves with GeckoLib and adds a floating owner label when the local player is
 * close. GeckoLib renders the model through PlayerGraveModel. renderFinal then passes the same
 * pose stack and buffers to the label step, which returns early when there is no local player or
 * the player is out of range.
 */
package com.example.deathreaper.client.render;

import com.example.deathreaper.grave.PlayerGraveBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

@OnlyIn(Dist.CLIENT)
public class PlayerGraveRenderer extends GeoBlockRenderer<PlayerGraveBlockEntity> {

    /**
     * This is compared against a squared distance, so the label shows within 12 blocks (144
     * squared) without taking a square root.
     */
    private static final double LABEL_DISTANCE_SQ = 12.0 * 12.0;
    private final Font font;

    public PlayerGraveRenderer(BlockEntityRendererProvider.Context context) {
        super(new PlayerGraveModel());
        this.font = context.m_173586_();
    }

    @Override
    public void renderFinal(PoseStack poseStack, PlayerGraveBlockEntity animatable, BakedGeoModel model,
                            MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
                            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);
        renderOwnerLabel(animatable, poseStack, bufferSource, packedLight);
    }

    private void renderOwnerLabel(PlayerGraveBlockEntity grave, PoseStack poseStack,
                                  MultiBufferSource bufferSource, int packedLight) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }
        // The distance is measured to the block's centre: its position from m_58899_ plus 0.5 on
        // each axis.
        double distSq = mc.f_91074_.m_20275_(
                grave.m_58899_().m_123341_() + 0.5,
                grave.m_58899_().m_123342_() + 0.5,
                grave.m_58899_().m_123343_() + 0.5);
        // For example, a squared value of 150 exceeds 144 and skips the label, while 100 (10
        // blocks) draws it.
        if (distSq > LABEL_DISTANCE_SQ) {
            return;
        }

        Component label = Component.m_237110_("tooltip.deathreaper.grave_owner", grave.getOwnerDisplayName());
        poseStack.m_85836_();
        // Centres the label over the block on x and z and lifts it 1.35 above the block's base.
        poseStack.m_85837_(0.5, 1.35, 0.5);
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        float scale = 0.025F;
        poseStack.m_85841_(-scale, -scale, scale);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        // Shifting left by half the text width centres the text; a width of 80 gives an offset of
        // -40.
        float xOffset = -font.m_92852_(label) / 2.0F;
        // The float from m_92141_ is scaled to 0–255 and shifted into the top byte, giving a
        // background whose RGB bits are zero and whose alpha alone is set; a returned 0.25 would
        // give 0x3F000000.
        int backgroundColor = (int) (mc.f_91066_.m_92141_(0.25F) * 255.0F) << 24;
        font.m_272077_(label, xOffset, 0F, 0xFFFFFF, false, matrix, bufferSource, Font.DisplayMode.NORMAL,
                backgroundColor, packedLight);
        poseStack.m_85849_();
    }

    /**
     * Answers false for every grave, whatever its state.
     */
    @Override
    public boolean m_5932_(PlayerGraveBlockEntity blockEntity) {
        return false;
    }
}
