/*
 * Resolves the grave's geo model, texture and animation for GeckoLib from fixed ModConstants
 * entries, so every grave block entity shares one look whatever its owner or state.
 */
package com.example.deathreaper.client.render;

import com.example.deathreaper.grave.PlayerGraveBlockEntity;
import com.example.deathreaper.util.ModConstants;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.model.GeoModel;

@OnlyIn(Dist.CLIENT)
public class PlayerGraveModel extends GeoModel<PlayerGraveBlockEntity> {

    @Override
    public ResourceLocation getModelResource(PlayerGraveBlockEntity animatable) {
        return ModConstants.GRAVE_GEO;
    }

    @Override
    public ResourceLocation getTextureResource(PlayerGraveBlockEntity animatable) {
        return ModConstants.GRAVE_TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(PlayerGraveBlockEntity animatable) {
        return ModConstants.GRAVE_ANIMATION;
    }

    /**
     * The render type wraps the texture handed in by GeckoLib via RenderType.m_110458_, not a
     * stored constant.
     */
    @Override
    public RenderType getRenderType(PlayerGraveBlockEntity animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }
}
