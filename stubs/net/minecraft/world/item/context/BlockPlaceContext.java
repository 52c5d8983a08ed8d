// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    // true when the clicked block itself gets replaced (placing goes there, not next to it)
    private boolean replaceClicked = true;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        super(level, player, hand, stack, hitResult);
        this.relativePos = hitResult.m_82425_().m_121945_(hitResult.m_82434_());
        BlockState clicked = level.m_8055_(hitResult.m_82425_());
        this.replaceClicked = clicked.m_60734_().m_6864_(clicked, this);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.m_43718_());
    }

    // getClickedPos: the clicked block if it is replaceable, else the block next to the clicked face
    @Override
    public BlockPos m_8083_() {
        return replaceClicked ? super.m_8083_() : relativePos;
    }

    // canPlace: the target position holds a block that this placement may replace
    public boolean m_7059_() {
        if (replaceClicked) {
            return true;
        }
        BlockState there = m_43725_().m_8055_(m_8083_());
        return there.m_60734_().m_6864_(there, this);
    }
}
