// Stand-in for Minecraft's net.minecraft.world.level.block.BeehiveBlock.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/** A hive or nest with a honey level 0..5; the stand-in keeps no bees, so no block entity. */
public class BeehiveBlock extends BaseEntityBlock {
    /**
     * Only glass bottles are handled here; Minecraft's hive also gives honeycomb for shears, plays
     * a sound, and angers nearby bees unless a campfire smokes the hive.
     */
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

    // use: a glass bottle on a full hive becomes a honey bottle, and the hive is emptied
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        ItemStack bottle = player.m_21120_(hand);
        if (state.m_61143_(f_49564_) < 5 || !bottle.m_150930_(Items.f_42590_)) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            bottle.m_41774_(1);
            ItemStack honey = new ItemStack(Items.f_42787_);
            if (bottle.m_41619_()) {
                player.m_21008_(hand, honey);
            } else if (!player.m_150109_().m_36054_(honey)) {
                player.m_36176_(honey, false);
            }
            level.m_7731_(pos, state.m_61124_(f_49564_, 0), 3);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }
}
