// Stand-in for Minecraft's net.minecraft.world.level.block.CampfireBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A campfire that is lit or not; the stand-in does no cooking, so it keeps no block entity. */
public class CampfireBlock extends BaseEntityBlock {
    // LIT
    public static final BooleanProperty f_51227_ = BlockStateProperties.f_61443_;

    /**
     * Only LIT and FACING are used, while the game's campfire also has SIGNAL_FIRE and WATERLOGGED
     * states.
     */
    public CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_()
                .m_61124_(f_51227_, true)
                .m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51227_, HorizontalDirectionalBlock.f_54117_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // No block entity is created, unlike the game, which makes a CampfireBlockEntity for
        // cooking.
        return null;
    }
}
