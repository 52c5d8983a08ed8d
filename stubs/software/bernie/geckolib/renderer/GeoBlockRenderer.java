// Stand-in for GeckoLib's software.bernie.geckolib.renderer.GeoBlockRenderer.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/** Block entity renderer for GeckoLib models: runs the predicates, the layers, then {@link #renderFinal}. */
public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements GeoRenderer<T>, BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoBlockRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    // render: one frame for this block entity
    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource,
                        int packedLight, int packedOverlay) {
        // Asks for id 0, where GeckoLib derives one from the block position; a singleton cache
        // returns the same manager either way.
        for (AnimationController<T> controller : blockEntity.getAnimatableInstanceCache()
                .<T>getManagerForId(0).getAnimationControllers().values()) {
            controller.process(partialTick);
        }
        // Unlike GeckoLib, no geometry is drawn and the block is not turned to its facing; only
        // layers and renderFinal run.
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(blockEntity));
        ResourceLocation texture = model.getTextureResource(blockEntity);
        RenderType renderType = model.getRenderType(blockEntity, texture);
        VertexConsumer buffer = bufferSource.m_6299_(renderType);
        poseStack.m_85836_();
        for (GeoRenderLayer<T> layer : renderLayers) {
            layer.render(poseStack, blockEntity, baked, renderType, bufferSource, buffer, partialTick,
                    packedLight, packedOverlay);
        }
        renderFinal(poseStack, blockEntity, baked, bufferSource, buffer, partialTick, packedLight, packedOverlay,
                1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
