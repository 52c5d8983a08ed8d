/*
 * Gives the obelisk core an animated GeckoLib model that loops a single idle animation, with a
 * render box larger than one block. ObeliskCoreBlock creates one per core and returns an animated
 * render shape so this entity draws the model. The single controller calls idle, which keeps IDLE
 * playing, and GeckoLib keeps per-instance state in the cache returned here.
 */
package com.example.deathreaper.obelisk;

import com.example.deathreaper.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Holds the idle animation state for the obelisk core.
 */
public class ObeliskBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Built once and shared by every instance; thenLoop makes the "idle" clip start over each time
     * it ends.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public ObeliskBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.OBELISK.get(), pos, state);
    }

    /** The model is wider than the single-block block shape; render it across the footprint. */
    @Override
    public AABB getRenderBoundingBox() {
        // Starting from this block's own cell, the 2.0 horizontal and 4.0 vertical amounts reach
        // past the 3-wide footprint and HEIGHT of 3 in ObeliskStructure, so the model can still be
        // drawn when the core cell itself is off screen.
        return new AABB(this.f_58858_).m_82377_(2.0, 0.0, 2.0).m_82363_(0.0, 4.0, 0.0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 means the idle clip starts with no blending.
        controllers.add(new AnimationController<>(this, "main", 0, this::idle));
    }

    private PlayState idle(AnimationState<ObeliskBlockEntity> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }
}
