/*
 * Tells GeckoLib which geo model, texture and animation file to use for obelisk block entities.
 * Each lookup returns the same ModConstants entry for every obelisk, because the animatable
 * argument is never read.
 */
package com.example.deathreaper.client.render;

import com.example.deathreaper.obelisk.ObeliskBlockEntity;
import com.example.deathreaper.util.ModConstants;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.model.GeoModel;

/**
 * Supplies the Obelisk's geo model, diffuse texture, and animation file to the
 * GeckoLib render pipeline.
 */
@OnlyIn(Dist.CLIENT)
public class ObeliskModel extends GeoModel<ObeliskBlockEntity> {

    @Override
    public ResourceLocation getModelResource(ObeliskBlockEntity animatable) {
        return ModConstants.OBELISK_GEO;
    }

    @Override
    public ResourceLocation getTextureResource(ObeliskBlockEntity animatable) {
        return ModConstants.OBELISK_TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(ObeliskBlockEntity animatable) {
        return ModConstants.OBELISK_ANIMATION;
    }

    /**
     * Unlike the three lookups above, the render type is built through RenderType.m_110458_ from
     * the texture GeckoLib passes in, so it follows whatever texture was resolved.
     */
    @Override
    public RenderType getRenderType(ObeliskBlockEntity animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }
}
