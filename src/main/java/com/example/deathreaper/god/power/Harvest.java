package com.example.deathreaper.god.power;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Breaks blocks on a god's behalf.
 */
public final class Harvest {

    private Harvest() {
    }

    /**
     * Breaks the block in full: its drops, and optionally the wear of the tool
     * in the main hand.
     *
     * @param level  the level in which to break the block
     * @param player whose main-hand tool is used
     * @param pos    position of the block to break
     * @param charge whether the tool's wear is charged to the action
     * @return {@code false} when the tool broke; the block is gone regardless
     */
    public static boolean breakFor(ServerLevel level, ServerPlayer player, BlockPos pos, boolean charge) {
        BlockState state = level.m_8055_(pos);
        // An air block counts as success, and the tool does not wear.
        if (state.m_60795_()) return true;

        ItemStack tool = player.m_21205_();
        BlockEntity be = state.m_155947_() ? level.m_7702_(pos) : null;

        // The drops are rolled before the block is removed, while the block
        // entity is still there.
        Block.m_49881_(state, level, pos, be, player, tool);
        level.m_7471_(pos, false);
        // The destroy hook runs after the block is removed, using the old state.
        state.m_60734_().m_6786_(level, pos, state);

        // Nothing is charged for an empty hand or an item that cannot be damaged.
        if (!charge || tool.m_41619_() || !tool.m_41763_()) return true;

        // An array so the lambda can record the break.
        boolean[] broke = {false};
        tool.m_41622_(1, player, p -> {
            broke[0] = true;
            p.m_21190_(InteractionHand.MAIN_HAND);
        });
        // Both the callback and the empty-stack check count as broken.
        return !broke[0] && !tool.m_41619_();
    }
}
