package com.example.deathreaper.god.power;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Extra drops: rolls a block's loot once more with the player's held tool and drops a copy of
 * every resulting stack.
 */
public final class BonusDrops {

	/**
	 * Holds only static helpers, so it is never constructed.
	 */
	private BonusDrops() {}

	/**
	 * Rolls the block's loot again and drops the result at its position.
	 *
	 * @param level  The level we in.
	 * @param player The player whose tool is used for the roll.
	 * @param pos    The block position.
	 * @param state  Its state.
	 */
	public static void roll(ServerLevel level, ServerPlayer player, BlockPos pos, BlockState state) {
		var tool = player.m_21205_();

		// Block entity data, for loot that depends on it.
		BlockEntity blockEntity = state.m_155947_() ? level.m_7702_(pos) : null;

		// The roll uses the held tool, so its enchantments also apply to the extra drops.
		List<ItemStack> drops = Block.m_49874_(state, level, pos, blockEntity, player, tool);

		for (var stack : drops) {
			if (!stack.m_41619_()) {
				// Drops a copy so the dropped item does not share its stack with the list the loot
				// roll returned.
				Block.m_49840_(level, pos, stack.m_41777_());
			}
		}
	}
}
