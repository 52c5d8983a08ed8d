// Stand-in for Minecraft's net.minecraft.world.level.block.AbstractFurnaceBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** Furnace, smoker and blast furnace: facing and lit; the stand-in smelts nothing, so no block entity. */
public abstract class AbstractFurnaceBlock extends BaseEntityBlock {
    // LIT
    public static final BooleanProperty f_48684_ = BlockStateProperties.f_61443_;

    /**
     * The default state faces north and is unlit. Every furnace kind here gets a null block
     * entity, whereas in Minecraft each subclass creates its own.
     */
    protected AbstractFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_().m_61124_(HorizontalDirectionalBlock.f_54117_, Direction.NORTH).m_61124_(f_48684_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HorizontalDirectionalBlock.f_54117_, f_48684_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }
}
