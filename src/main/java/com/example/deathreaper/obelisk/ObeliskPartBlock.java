/*
 * Fills each non-core cell of the obelisk so the whole 3x3x3 volume is solid and can be clicked,
 * and ties each cell back to its core. Both clicks and breaking use findCore to locate the core.
 * Clicks are passed to GodManager with the core's position, and breaking a part starts removeAll
 * on that core. A part with no core nearby accepts clicks with no result and, when broken, removes
 * only itself.
 */
package com.example.deathreaper.obelisk;

import com.example.deathreaper.god.GodManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

/**
 * One of the 26 blocks around the obelisk core. It forwards clicks to the core (interact from
 * anywhere on the structure) and breaking it dismantles the whole obelisk, core included.
 */
public class ObeliskPartBlock extends Block {

    public ObeliskPartBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The core's animated model draws the whole obelisk, so the parts draw nothing.
        return RenderShape.INVISIBLE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // findCore returns null when no core within the footprint contains this position, for
        // example for a leftover part.
        BlockPos core = ObeliskStructure.findCore(level, pos);
        if (core != null && player instanceof ServerPlayer serverPlayer) {
            // The core's position is sent, not the part's, so GodManager sees the same position
            // wherever the player clicked.
            GodManager.onObeliskUsed(serverPlayer, core);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Only a change to a different block removes the structure, just as in ObeliskCoreBlock.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockPos core = ObeliskStructure.findCore(level, pos);
            if (core != null) {
                // When removeAll clears the other parts, their own hooks reach this point again,
                // but the REMOVING guard makes those nested calls return at once.
                ObeliskStructure.removeAll(level, core);
            }
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    /** Never pushed by pistons. */
    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.BLOCK;
    }

    /** No entity can destroy it. */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        return false;
    }

    /**
     * An empty body means an explosion neither removes this part nor starts the removal cascade.
     */
    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // Explosions ignore it.
    }
}
