package com.example.deathreaper.god.power;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tree feller: cutting the bottom log of a trunk with an axe brings down the connected logs of
 * the same kind above it, within {@value #SPREAD} blocks sideways and {@value #HEIGHT} up, and
 * lets the tree's non-persistent leaves go through {@link LeafWave}.
 */
public final class TreeFeller {
    /** Tree-fell limits per tier. */
    private static final int[] LIMIT = {32, 64, 96, 128, 128};
    /** From this tier on, the extra logs are not charged to the tool. */
    public static final int FREE_FELLING_TIER = 3;

    /** How far in each horizontal direction a tree's logs may spread (branch reach). */
    private static final int SPREAD = 7;
    /** How far above the cut logs still come down. */
    private static final int HEIGHT = 40;
    /** How many steps from a log a leaf may be and still fall with the tree. */
    private static final int LEAF_REACH = 5;
    /** Hard cap on leaf flood-fill. */
    private static final int MAX_LEAVES = 1024;

    private TreeFeller() {}

    public static int limitFor(int tier) {
        // The tier is clamped into the table. Tier 1 or below gives 32, and tier 4 or above gives
        // 128.
        return LIMIT[Math.max(0, Math.min(LIMIT.length - 1, tier - 1))];
    }

    /**
     * A log fells its tree only when cut with an axe and when no log lies beneath it, i.e. at
     * the base of the trunk.
     */
    public static boolean isFellable(Level level, BlockPos pos, BlockState state, ItemStack held) {
        // The cut block must carry BlockTags.f_13106_, and the block below it must not.
        if (!state.m_204336_(BlockTags.f_13106_)) return false;
        if (!(held.m_41720_() instanceof AxeItem)) return false;
        return !level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13106_);
    }

    /** Performs the fell. Returns how many logs were removed (excluding the original). */
    public static int fell(ServerLevel level, ServerPlayer player, BlockPos origin, BlockState origState, int tier) {
        int limit = limitFor(tier);
        int originY = origin.m_123342_();
        int originX = origin.m_123341_();
        int originZ = origin.m_123343_();
        // Same block as the cut log, no lower than it, within HEIGHT above and SPREAD sideways.
        List<BlockPos> trunk = ConnectedBlocks.gather(level, origin, limit, (pos, st) -> {
            if (st.m_60734_() != origState.m_60734_()) return false;
            // Logs must lie between the cut height and 40 blocks above it, both ends included,
            // within a 15×15 column. For a cut at y=64 that is y=64 to 104.
            if (pos.m_123342_() >= originY && pos.m_123342_() <= originY + HEIGHT) {
                return Math.abs(pos.m_123341_() - originX) <= SPREAD
                        && Math.abs(pos.m_123343_() - originZ) <= SPREAD;
            }
            return false;
        });
        // A list of one holds only the cut log, so neither logs nor leaves are touched.
        if (trunk.size() <= 1) return 0; // nothing above the cut

        int felled = 0;

        // Below FREE_FELLING_TIER every extra log is charged; a wooden axe has much of that spared.
        boolean charge = tier < FREE_FELLING_TIER;
        boolean wooden = ToolGrace.isWooden(player.m_21205_());
        // Index 0 is the cut log, which the break event itself handles.
        for (int i = 1; i < trunk.size(); i++) {
            // The loop stops at the first log that won't break, and the logs after it stay
            // standing.
            if (!Harvest.breakFor(level, player, trunk.get(i), charge)) break;
            // Wear is spared only while logs are charged. With 8, seven logs in eight cost a
            // wooden axe no wear.
            if (charge && wooden) ToolGrace.spare(player, ToolGrace.WOOD_DURABILITY);
            felled++;
        }

        // A tree takes its leaves with it. Flood-fill leaves adjacent to the fallen logs,
        // bounded by reach and total count so a large canopy can't run away.
        gatherAndDropLeaves(level, player, trunk.subList(0, felled + 1));

        // The sound plays only if a log fell, but the leaves were queued in any case.
        if (felled > 0) {
            level.m_5594_(null, origin, SoundEvents.f_12630_, SoundSource.BLOCKS, 0.8f,
                    0.7f + level.f_46441_.m_188501_() * 0.2f);
        }
        return felled;
    }

    private static void gatherAndDropLeaves(ServerLevel level, ServerPlayer player, List<BlockPos> logs) {
        // Logs are seeded as visited at distance 0, so they are never collected as leaves.
        Set<BlockPos> visited = new HashSet<>(logs);
        ArrayDeque<BlockPos> queue = new ArrayDeque<>(logs);
        Map<BlockPos, Integer> dist = new HashMap<>();
        for (BlockPos l : logs) dist.put(l, 0);
        List<BlockPos> leaves = new ArrayList<>();
        while (!queue.isEmpty() && leaves.size() < MAX_LEAVES) {
            BlockPos from = queue.poll();
            int d = dist.getOrDefault(from, 0) + 1;
            // The search is breadth-first, so every entry after this one is as far or farther.
            // Those entries are only drained, not expanded.
            if (d > LEAF_REACH) continue;
            for (Direction dir : Direction.values()) {
                BlockPos next = from.m_121945_(dir);
                // A position is marked visited before it is tested, so a rejected one is never
                // looked at again. Positions failing m_46749_ are skipped.
                if (!visited.add(next) || !level.m_46749_(next)) continue;
                BlockState st = level.m_8055_(next);
                if (!st.m_204336_(BlockTags.f_13035_)) continue;
                // Leaves whose f_54419_ property is true stay in place.
                if (st.m_61138_(LeavesBlock.f_54419_) && st.m_61143_(LeavesBlock.f_54419_)) continue;
                dist.put(next, d);
                leaves.add(next);
                queue.add(next);
                // Together with the loop condition, this stops the list at exactly 1024 leaves.
                if (leaves.size() >= MAX_LEAVES) break;
            }
        }
        // LeafWave lets the gathered leaves go.
        LeafWave.queue(level, leaves, player.m_21205_());
    }
}
