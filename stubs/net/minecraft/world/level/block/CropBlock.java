// Stand-in for Minecraft's net.minecraft.world.level.block.CropBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Wheat, carrots, potatoes: an age 0..7 that bone meal raises by 2 to 5. */
public class CropBlock extends Block implements BonemealableBlock {
    private static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, 7);
    private static final int MAX_AGE = 7;

    /**
     * There is no random-tick growth or farmland check here, unlike the game's crop, so age rises
     * only through bone meal.
     */
    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(m_49965_().m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    // isMaxAge: ripe
    public boolean m_52307_(BlockState state) {
        return state.m_61143_(AGE) >= MAX_AGE;
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return state.m_61143_(AGE) < MAX_AGE;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        int age = Math.min(MAX_AGE, state.m_61143_(AGE) + 2 + random.m_188503_(4));
        level.m_7731_(pos, state.m_61124_(AGE, age), 2);
    }
}
