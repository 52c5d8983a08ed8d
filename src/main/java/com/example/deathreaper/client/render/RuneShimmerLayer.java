package com.example.deathreaper.client.render;

import com.example.deathreaper.client.ClientGodState;
import com.example.deathreaper.god.God;
import com.example.deathreaper.obelisk.ObeliskBlockEntity;
import com.example.deathreaper.util.ModConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.Util;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Glow pass for the rune inlays: re-renders the obelisk with its glow texture
 * at full brightness, in a drifting, pulsing colour.
 */
@OnlyIn(Dist.CLIENT)
public class RuneShimmerLayer extends GeoRenderLayer<ObeliskBlockEntity> {

    /** Period of the slow colour sweep, in ms per lap. */
    private static final long HUE_PERIOD = 11000L;
    /** Period of the breathing pulse, in ms. */
    private static final long PULSE_PERIOD = 4300L;

    public RuneShimmerLayer(GeoRenderer<ObeliskBlockEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, ObeliskBlockEntity animatable, BakedGeoModel bakedModel,
                       RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
                       float partialTick, int packedLight, int packedOverlay) {
        long t = Util.m_137550_();

        // Hue runs 0 to just under 1 over 11 s, so drift never indexes past its last stop.
        float hue = (t % HUE_PERIOD) / (float) HUE_PERIOD;
        // Pulse breathes between 0.44 and 1.0 over 4.3 s and scales all three channels equally.
        float pulse = 0.72F + 0.28F * Mth.m_14031_((t % PULSE_PERIOD) / (float) PULSE_PERIOD * 6.2831855F);

        float[] rgb = drift(hue);

        // Let the bound god's colour pull the runes toward its tinge;
        // unbound, the obelisk keeps its own drift.
        God god = ClientGodState.god();
        if (god != null) {
            // At 0.65 the result is 35 % drift and 65 % god colour, so a bound god's tinge
            // dominates but the sweep still shows.
            rgb[0] = Mth.m_14179_(0.65F, rgb[0], ((god.color() >> 16) & 0xFF) / 255.0F);
            rgb[1] = Mth.m_14179_(0.65F, rgb[1], ((god.color() >> 8) & 0xFF) / 255.0F);
            rgb[2] = Mth.m_14179_(0.65F, rgb[2], (god.color() & 0xFF) / 255.0F);
        }

        RenderType glow = RenderType.m_110488_(ModConstants.OBELISK_GLOW);
        // Full-bright light makes the runes glow regardless of surrounding light, using the
        // dedicated glow texture.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glow,
                bufferSource.m_6299_(glow), partialTick, 15728880, packedOverlay,
                rgb[0] * pulse, rgb[1] * pulse, rgb[2] * pulse, 1.0F);
    }

    /** Walks a closed loop through violet → sapphire → cyan → amethyst. */
    private static float[] drift(float h) {
        float[][] stops = {
                {0.72F, 0.55F, 1.0F},
                {0.45F, 0.62F, 1.0F},
                {0.40F, 0.95F, 0.92F},
                {0.62F, 0.48F, 1.0F},
        };
        // Example: h = 0.8 gives scaled 3.2, so it blends 20 % from the fourth stop toward the
        // first, closing the loop.
        float scaled = h * stops.length;
        int i = (int) scaled;
        float local = scaled - i;
        float[] from = stops[i % stops.length];
        float[] to = stops[(i + 1) % stops.length];
        return new float[]{
                Mth.m_14179_(local, from[0], to[0]),
                Mth.m_14179_(local, from[1], to[1]),
                Mth.m_14179_(local, from[2], to[2])
        };
    }
}
