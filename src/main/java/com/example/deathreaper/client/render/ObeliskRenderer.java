package com.example.deathreaper.client.render;

import com.example.deathreaper.client.ClientGodState;
import com.example.deathreaper.god.God;
import com.example.deathreaper.obelisk.ObeliskBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Animated monolith renderer. The runes shimmer through a colour sweep via
 * {@link RuneShimmerLayer}. The god's name hovers above the crown, growing
 * brighter as the player draws near.
 */
@OnlyIn(Dist.CLIENT)
public class ObeliskRenderer extends GeoBlockRenderer<ObeliskBlockEntity> {

    /** Nameplate visibility range (squared). */
    private static final double LABEL_RANGE_SQ = 48.0 * 48.0;
    /** Inside this range the nameplate is at full brightness. */
    private static final double LABEL_FULL_SQ = 20.0 * 20.0;
    /** Nameplate height above the monolith base. */
    private static final float LABEL_HEIGHT = 3.9F;
    /** World scale of the nameplate glyphs. */
    private static final float LABEL_SCALE = 0.045F;

    private final Font font;

    public ObeliskRenderer(BlockEntityRendererProvider.Context context) {
        super(new ObeliskModel());
        // The font is taken once from the provider context and reused for every nameplate draw.
        this.font = context.m_173586_();
        // The shimmer layer is added once here, so it runs on every render of every obelisk after
        // the base model.
        addRenderLayer(new RuneShimmerLayer(this));
    }

    @Override
    public void renderFinal(PoseStack poseStack, ObeliskBlockEntity animatable, BakedGeoModel model,
                            MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick,
                            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The base model is drawn first so the nameplate is layered on top of it within the same
        // frame.
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);
        renderNameplate(animatable, poseStack, bufferSource);
    }

    /**
     * Draws the god's name above the monolith, visible only when the player is
     * within range. Inside range it fades from faint to full presence.
     */
    private void renderNameplate(ObeliskBlockEntity obelisk, PoseStack poseStack, MultiBufferSource bufferSource) {
        Minecraft mc = Minecraft.m_91087_();
        // No local player means no distance to measure, so the label is skipped rather than drawn
        // at full presence.
        if (mc.f_91074_ == null) {
            return;
        }
        // The distance is measured to the block centre, one and a half blocks up, and compared
        // squared to avoid a square root.
        double distSq = mc.f_91074_.m_20275_(
                obelisk.m_58899_().m_123341_() + 0.5,
                obelisk.m_58899_().m_123342_() + 1.5,
                obelisk.m_58899_().m_123343_() + 0.5);
        if (distSq > LABEL_RANGE_SQ) {
            return;
        }
        // 1.0 fully bright inside the close ring, easing down to the far edge.
        float presence = distSq <= LABEL_FULL_SQ
                ? 1.0F
                : 1.0F - (float) ((distSq - LABEL_FULL_SQ) / (LABEL_RANGE_SQ - LABEL_FULL_SQ));
        // The clamp keeps presence in range against float rounding near the far edge.
        presence = Mth.m_14036_(presence, 0.0F, 1.0F);

        God god = ClientGodState.god();
        Component label = god == null
                ? Component.m_237115_("obelisk.deathreaper.nameplate")
                : god.displayName();
        // The god colour is masked to RGB so any alpha bits it carries cannot leak into the packed
        // text colour.
        int baseColor = god == null ? 0xC9A6FF : (god.color() & 0xFFFFFF);

        // The text carries a slow vertical float and a gentle brightness shimmer.
        float floatPhase = (Util.m_137550_() % 5200L) / 5200.0F;
        float yFloat = Mth.m_14031_(floatPhase * (float) (Math.PI * 2)) * 0.06F;
        // Shimmer swings between 0.64 and 1.0, so tint never darkens a channel by more than about
        // a third before its +40 lift.
        float shimmer = 0.82F + 0.18F * Mth.m_14031_((Util.m_137550_() % 2600L) / 2600.0F * (float) (Math.PI * 2));
        int textColor = tint(baseColor, shimmer);

        poseStack.m_85836_();
        poseStack.m_85837_(0.5, LABEL_HEIGHT + yFloat, 0.5);
        // Billboard toward the viewer.
        poseStack.m_252781_(mc.m_91290_().m_253208_());
        // The negative X and Y scale flips glyphs so they read upright and unmirrored after the
        // billboard rotation.
        poseStack.m_85841_(-LABEL_SCALE, -LABEL_SCALE, LABEL_SCALE);

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        float xOffset = -font.m_92852_(label) / 2.0F;
        // Background alpha follows the options' text background opacity scaled by presence,
        // shifted into the top byte; RGB stays black.
        int backgroundColor = (int) (mc.f_91066_.m_92141_(0.3F) * presence * 255.0F) << 24;

        // Faint see-through pass with background, then the normal pass on top.
        font.m_272077_(label, xOffset, 0F, withAlpha(textColor, 0.32F * presence),
                false, matrix, bufferSource, Font.DisplayMode.SEE_THROUGH, backgroundColor, 15728880);
        font.m_272077_(label, xOffset, 0F, withAlpha(textColor, presence),
                false, matrix, bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);

        poseStack.m_85849_();
    }

    /** Scales each channel by f and lifts it by 40, capped at 255. */
    private static int tint(int rgb, float f) {
        // Example: channel 200 at f = 0.82 gives 164 + 40 = 204; a channel of 255 at f = 1 caps at
        // 255.
        int r = Math.min(255, Math.round(((rgb >> 16) & 0xFF) * f + 40.0F));
        int g = Math.min(255, Math.round(((rgb >> 8) & 0xFF) * f + 40.0F));
        int b = Math.min(255, Math.round((rgb & 0xFF) * f + 40.0F));
        return (r << 16) | (g << 8) | b;
    }

    /** Packed ARGB colour with the given alpha (0..1), RGB preserved. */
    private static int withAlpha(int rgb, float alpha) {
        // Alpha is clamped first, so out-of-range input yields 4 or 255 and cannot spill into the
        // colour bits; the font draws alpha below 4 fully opaque, so 4 is the faintest.
        int a = Math.max(4, (int) (Mth.m_14036_(alpha, 0.0F, 1.0F) * 255.0F));
        return (a << 24) | (rgb & 0xFFFFFF);
    }

    /** Not rendered when off screen. */
    @Override
    public boolean m_5932_(ObeliskBlockEntity blockEntity) {
        return false;
    }
}
