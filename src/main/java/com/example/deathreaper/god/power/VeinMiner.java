package com.example.deathreaper.god.power;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

/**
 * Vein Miner: breaking one ore with a pickaxe expands to the connected blocks of the same
 * kind, up to a per-tier block count.
 */
public final class VeinMiner {
    // Per-tier expansion limits (index = tier - 1).
    private static final int[] LIMIT = {8, 16, 32, 64, 96};

    private VeinMiner() {}

    public static int limitFor(int tier) {
        // The tier is clamped into the table. Tier 1 or below gives 8, and tier 5 or above gives
        // 96.
        return LIMIT[Math.max(0, Math.min(LIMIT.length - 1, tier - 1))];
    }

    public static boolean isVeinable(BlockState state, ItemStack held) {
        return state.m_204336_(Tags.Blocks.ORES) && held.m_41720_() instanceof PickaxeItem;
    }

    /**
     * Performs the chain expansion. Returns how many extra blocks were mined.
     */
    public static int mine(ServerLevel level, ServerPlayer player, BlockPos origin, BlockState origState, int tier) {
        // Blocks match by m_60734_ alone, and only the count limits how far the vein spreads.
        List<BlockPos> veins = ConnectedBlocks.gather(level, origin, limitFor(tier),
                (pos, st) -> st.m_60734_() == origState.m_60734_());
        if (veins.size() <= 1) return 0;

        // The tool is checked once before the loop, so a stone or iron pickaxe keeps its sparing
        // for the whole vein.
        boolean spareWear = ToolGrace.isStoneOrIron(player.m_21205_());
        int mined = 0;
        for (int i = 1; i < veins.size(); i++) {
            // Vein blocks are always charged, unlike felling at higher tiers.
            if (!Harvest.breakFor(level, player, veins.get(i), true)) break; // stop at the first block that won't break
            if (spareWear) ToolGrace.spare(player, ToolGrace.STONE_DURABILITY);
            mined++;
        }
        if (mined > 0) {
            level.m_5594_(null, origin, SoundEvents.f_144108_, SoundSource.BLOCKS, 0.7f, 0.6f + level.f_46441_.m_188501_() * 0.2f);
        }
        return mined;
    }
}
