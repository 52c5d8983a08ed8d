// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoRenderer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** The steps of drawing a GeckoLib model; nothing reaches a screen in the stand-in. */
public interface GeoRenderer<T extends GeoAnimatable> {
    /** Called last in a render pass, after the model and its layers. */
    default void renderFinal(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                             VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay,
                             float red, float green, float blue, float alpha) {
    }

    /** Draws the model again with another render type (used by layers); draws nothing here. */
    default void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable,
                          RenderType renderType, VertexConsumer buffer, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {
    }
}
