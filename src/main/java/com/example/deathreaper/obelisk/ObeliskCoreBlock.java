/*
 * Acts as the bottom-centre block of the 3x3x3 obelisk and drives its lifecycle through
 * ObeliskStructure. Placement is refused unless canPlace finds room; once the core is set,
 * placeParts fills the other 26 positions. When the core becomes a different block, removeAll
 * clears every part, and its thread-local guard stops the parts' own removal hooks from starting
 * the cascade again. Clicks handled on the server go to GodManager with the core position, and the
 * client-side tick adds particles and sounds.
 */
package com.example.deathreaper.obelisk;

import com.example.deathreaper.god.GodManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * The base (core) block of the obelisk. Interacting notifies {@link GodManager}; breaking it or
 * any part removes the whole structure (see {@link ObeliskStructure#removeAll}).
 */
public class ObeliskCoreBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /** Violet dust for the rune glow. */
    private static final DustParticleOptions RUNE_DUST =
            new DustParticleOptions(new Vector3f(0.72F, 0.55F, 1.0F), 1.1F);

    public ObeliskCoreBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every core starts facing NORTH until the placement state sets the real direction.
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING has to be registered here, or the default state above and the placement state
        // could not set it.
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The block itself has no static model; ObeliskBlockEntity draws the animated model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ObeliskBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos core = context.m_8083_();
        // Returning null rejects the placement, which ObeliskItem reports to the player as no
        // room. The core stays at the clicked position, which is the bottom centre of the
        // structure.
        if (!ObeliskStructure.canPlace(context.m_43725_(), core)) return null;
        // FACING comes from the placement context's direction, so the model turns to match the
        // placer.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state,
            @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Runs after super, because the core must already be in the level; placeParts skips the
        // core's own position.
        ObeliskStructure.placeParts(level, pos);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Only a change to a different block counts as removal, so a state change of this same
        // block, such as a new FACING, leaves the structure standing.
        if (!state.m_60713_(newState.m_60734_())) {
            // removeAll clears each part, and each part's removal hook then calls removeAll again,
            // which returns at once because the REMOVING guard is still set.
            ObeliskStructure.removeAll(level, pos);
        }
        super.m_6810_(state, level, pos, newState, moved);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // The client returns SUCCESS right away and does nothing else, so GodManager runs once, on
        // the server only.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        if (player instanceof ServerPlayer serverPlayer) {
            // Receives the core position itself; ObeliskPartBlock sends the same core position, so
            // clicking anywhere on the obelisk has the same result.
            GodManager.onObeliskUsed(serverPlayer, pos);
        }
        // CONSUME is returned even when the player is not a ServerPlayer, so the click goes no
        // further.
        return InteractionResult.CONSUME;
    }

    /** Pistons cannot push the obelisk. */
    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        return PushReaction.BLOCK;
    }

    /** No entity can destroy the obelisk. */
    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        return false;
    }

    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // Explosions ignore it; the block survives and the structure stays intact.
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING is rotated; the structure is symmetric around the core, so the part
        // positions do not need to change.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror becomes a rotation based on the current FACING, which is then applied to the
        // state.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    /**
     * Ambient effects: rune motes rising around the body, a slow two-particle orbit near the
     * top, a faint drift from the top centre and rare quiet sounds.
     */
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Centre of the core block; all effects are placed around this vertical axis.
        double cx = pos.m_123341_() + 0.5;
        double cz = pos.m_123343_() + 0.5;

        // Scattered rune motes drifting up and around the body.
        for (int i = 0; i < 2; i++) {
            double a = random.m_188500_() * Math.PI * 2.0;
            // A radius of 1.1 to 1.6 puts the motes around the structure's outer face, which is
            // 1.5 from the centre.
            double r = 1.1 + random.m_188500_() * 0.5;
            level.m_7106_(RUNE_DUST,
                    cx + Math.cos(a) * r,
                    pos.m_123342_() + random.m_188500_() * ObeliskStructure.HEIGHT,
                    cz + Math.sin(a) * r,
                    0.0, 0.02 + random.m_188500_() * 0.03, 0.0);
        }

        // A slow orbit of two opposite particles just above the top.
        double t = (level.m_46467_() % 200L) / 200.0 * Math.PI * 2.0;
        for (int i = 0; i < 2; i++) {
            // The second particle is offset by PI, so it sits opposite the first. Game time mod
            // 200 sets the angle, so one full turn takes 200 ticks; at time 50, t is PI/2.
            double a = t + i * Math.PI;
            double r = 1.5;
            // The velocity (-sin a, cos a) times 0.03 is tangent to the circle, so each particle
            // drifts along the orbit.
            level.m_7106_(ParticleTypes.f_123810_,
                    cx + Math.cos(a) * r,
                    pos.m_123342_() + ObeliskStructure.HEIGHT + 0.35,
                    cz + Math.sin(a) * r,
                    -Math.sin(a) * 0.03, 0.0, Math.cos(a) * 0.03);
        }

        // Faint drift rising from the top centre.
        if (random.m_188503_(5) == 0) {
            // Roughly one call in five; the ±0.2 offset keeps the drift near the top centre.
            level.m_7106_(ParticleTypes.f_123745_,
                    cx + (random.m_188500_() - 0.5) * 0.4,
                    pos.m_123342_() + ObeliskStructure.HEIGHT - 0.1,
                    cz + (random.m_188500_() - 0.5) * 0.4,
                    0.0, 0.015, 0.0);
        }

        // Quiet, rare ambient sounds.
        if (random.m_188503_(180) == 0) {
            // Roughly one call in 180, played quietly at mid-height, with pitch between 0.45 and
            // 0.55.
            level.m_7785_(cx, pos.m_123342_() + 1.5, cz,
                    SoundEvents.f_11737_, SoundSource.BLOCKS,
                    0.35F, 0.45F + random.m_188501_() * 0.1F, false);
        }
        if (random.m_188503_(420) == 0) {
            // Rarer still, at roughly one call in 420, with pitch between 0.5 and 0.7.
            level.m_7785_(cx, pos.m_123342_() + 1.5, cz,
                    SoundEvents.f_12286_, SoundSource.BLOCKS,
                    0.22F, 0.5F + random.m_188501_() * 0.2F, false);
        }
    }
}
