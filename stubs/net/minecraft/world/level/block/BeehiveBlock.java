// Stand-in for Minecraft's net.minecraft.world.level.block.BeehiveBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A hive or nest with a honey level 0..5; the stand-in keeps no bees, so no block entity. */
public class BeehiveBlock extends BaseEntityBlock {
    public static final IntegerProperty f_49564_ = IntegerProperty.m_61631_("honey_level", 0, 5);

    public BeehiveBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_()
                .m_61124_(f_49564_, 0)
                .m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_49564_, HorizontalDirectionalBlock.f_54117_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }
}
