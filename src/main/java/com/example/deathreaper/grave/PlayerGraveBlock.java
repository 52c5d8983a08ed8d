/*
 * Defines a grave block whose state holds a horizontal facing and a waterlogged flag, and whose
 * outline follows the facing axis. The block hands its grave contents to a PlayerGraveBlockEntity,
 * selects a client or server ticker by level side, and fills the entity's data with the placing
 * player's identity and creation times. Server-side use and break go to GraveInteractionHandler.
 * Break progress depends on GraveProtection. When the block turns into a different block, leftover
 * contents spill and the grave is dropped from GraveManager. Pistons, explosions and entities are
 * kept from removing it.
 */
package com.example.deathreaper.grave;

import com.example.deathreaper.registry.ModBlockEntities;
import com.example.deathreaper.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class PlayerGraveBlock extends BaseEntityBlock implements SimpleWaterloggedBlock {

    /**
     * Shared state properties, so rotation, mirroring and fluid handling use the standard
     * horizontal facing and waterlogged values.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Outline for north/south facing: a low base box 0.1875 high, nearly a full block wide, plus a
     * thin upright slab (z 0.375 to 0.625) that reaches the top; coordinates are fractions of one
     * block.
     */
    private static final VoxelShape SHAPE_NS = Shapes.m_83110_(
            Shapes.m_83048_(0.0625, 0.0, 0.1875, 0.9375, 0.1875, 0.8125),
            Shapes.m_83048_(0.1875, 0.1875, 0.375, 0.8125, 1.0, 0.625));

    /**
     * Same two boxes with the x and z ranges swapped, so the upright slab runs across the block
     * when the grave faces east or west.
     */
    private static final VoxelShape SHAPE_EW = Shapes.m_83110_(
            Shapes.m_83048_(0.1875, 0.0, 0.0625, 0.8125, 0.1875, 0.9375),
            Shapes.m_83048_(0.375, 0.1875, 0.1875, 0.625, 1.0, 0.8125));

    public PlayerGraveBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Default state faces north and is dry; the placement override below replaces both values.
        m_49959_(m_49965_().m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(WATERLOGGED, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here; the default state in the constructor and every
        // later with-call on FACING or WATERLOGGED depend on them existing in the state
        // definition.
        builder.m_61104_(FACING, WATERLOGGED);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(FACING);
        // Only the axis matters, so opposite facings share a shape: EAST and WEST lie on axis X
        // and get SHAPE_EW, while NORTH and SOUTH get SHAPE_NS.
        return facing.m_122434_() == Direction.Axis.X ? SHAPE_EW : SHAPE_NS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The plain block model is not drawn; what players see comes from the block entity's
        // animated model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Waterlogged only when the fluid already at the target position is of type
        // Fluids.f_76193_, so placing into that fluid keeps it in the block.
        boolean waterlogged = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
        return m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, waterlogged);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // Reports that fluid while waterlogged, matching the check made at placement; otherwise
        // the parent's fluid state.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (state.m_61143_(WATERLOGGED)) {
            // A waterlogged grave schedules a tick for its fluid whenever a neighbour changes,
            // using the fluid's own delay, so the fluid can keep spreading.
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return super.m_7417_(state, direction, neighbor, level, pos, neighborPos);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotation only turns FACING; the shape and model follow automatically through the facing
        // axis.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // BLOCK stops pistons from moving the grave, which would separate it from its block entity
        // and stored items.
        return PushReaction.BLOCK;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each grave block gets its own entity, which owns the PlayerGraveData the methods below
        // read and fill.
        return new PlayerGraveBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is returned only for the PLAYER_GRAVE entity type. level.f_46443_ picks
        // clientTick (particles) when true and serverTick (index and expiry maintenance) when
        // false.
        return m_152132_(type, ModBlockEntities.PLAYER_GRAVE.get(),
                level.f_46443_
                        ? (lvl, pos, st, be) -> PlayerGraveBlockEntity.clientTick(lvl, pos, st, be)
                        : (lvl, pos, st, be) -> PlayerGraveBlockEntity.serverTick(lvl, pos, st, be));
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Graves placed without a Player placer, or on the f_46443_ side, keep their data unset;
        // such graves have no owner id, so repairIndex never registers them.
        if (level.f_46443_ || !(placer instanceof Player player)) {
            return;
        }
        if (level.m_7702_(pos) instanceof PlayerGraveBlockEntity grave) {
            PlayerGraveData data = grave.getData();
            // The placer becomes the owner, and the placement position is recorded as the death
            // position.
            data.setOwnerId(player.m_20148_());
            data.setOwnerName(player.m_36316_().getName());
            data.setDeathPos(pos);
            data.setDimension(level.m_46472_().m_135782_().toString());
            // Both clocks are kept: game time drives checkExpiry's age check, and wall-clock
            // millis are stored alongside it in the GraveRef.
            data.setCreatedGameTime(level.m_46467_());
            data.setCreatedEpochMillis(System.currentTimeMillis());
            // Pushes the new owner data to clients; without this they keep the empty data sent
            // when the entity was created.
            grave.syncToClients();
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            // The f_46443_ side answers SUCCESS without acting; the loot transfer itself happens
            // only in the server branch below.
            return InteractionResult.SUCCESS;
        }
        if (level.m_7702_(pos) instanceof PlayerGraveBlockEntity grave && player instanceof ServerPlayer serverPlayer) {
            GraveInteractionHandler.handleUse(serverPlayer, grave);
            // CONSUME after a real handoff; PASS when the entity is missing or the player is not a
            // ServerPlayer.
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        if (level.m_7702_(pos) instanceof PlayerGraveBlockEntity grave
                && !GraveProtection.mayBreak(grave.getData(), player)) {
            // A progress of 0 means a player refused by GraveProtection.mayBreak can never finish
            // mining; everyone else gets the normal speed.
            return 0.0F;
        }
        return super.m_5880_(state, player, level, pos);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_ && level.m_7702_(pos) instanceof PlayerGraveBlockEntity grave
                && player instanceof ServerPlayer serverPlayer) {
            // Runs before super so the handler still sees the grave and its data before the block
            // is taken away.
            GraveInteractionHandler.handleBreak(serverPlayer, grave);
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A change to another state of this same block (for example rotation or waterlogging)
        // keeps the entity and its contents, so cleanup is skipped.
        if (state.m_60713_(newState.m_60734_())) {
            super.m_6810_(state, level, pos, newState, movedByPiston);
            return;
        }
        if (level instanceof ServerLevel serverLevel && level.m_7702_(pos) instanceof PlayerGraveBlockEntity grave) {
            if (!grave.getData().isEmpty()) {
                // Anything still in the grave drops into the world rather than vanishing with the
                // block.
                grave.spillContents(serverLevel, pos);
            }
            // Unregisters even an empty grave, so GraveManager keeps no entry pointing at a
            // position that no longer holds a grave.
            GraveManager.get(serverLevel).unregister(grave.getData().getGraveId());
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }

    // Explosions leave graves untouched.
    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
    }

    @Override
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // No entity can destroy the grave, whatever its kind.
        return false;
    }

    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext context) {
        return false;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos, Player player) {
        // Pick-block returns a bare PLAYER_GRAVE item; no owner or contents come with it.
        return new ItemStack(ModItems.PLAYER_GRAVE.get());
    }
}
