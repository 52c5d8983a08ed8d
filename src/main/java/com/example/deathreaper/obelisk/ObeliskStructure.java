package com.example.deathreaper.obelisk;

import com.example.deathreaper.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Geometry and lifecycle helpers for the 3x3x3 obelisk. The core is at the bottom centre; all
 * positions are expressed relative to it.
 */
public final class ObeliskStructure {
    public static final int SIZE = 3;
    public static final int HEIGHT = 3;

    private static final int RADIUS = SIZE / 2;

    /** Guard so removing parts inside the cascade doesn't re-trigger it. */
    private static final ThreadLocal<Boolean> REMOVING = ThreadLocal.withInitial(() -> Boolean.FALSE);

    private ObeliskStructure() {}

    /**
     * Every world position that makes up the obelisk around {@code core} (which is included).
     */
    public static List<BlockPos> positions(BlockPos core) {
        List<BlockPos> result = new ArrayList<>(SIZE * SIZE * HEIGHT);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -RADIUS; x <= RADIUS; x++) {
                for (int z = -RADIUS; z <= RADIUS; z++) {
                    result.add(core.m_7918_(x, y, z));
                }
            }
        }
        return result;
    }

    /** True if {@code pos} is one of the obelisk's blocks. */
    public static boolean contains(BlockPos core, BlockPos pos) {
        int dx = pos.m_123341_() - core.m_123341_();
        int dy = pos.m_123342_() - core.m_123342_();
        int dz = pos.m_123343_() - core.m_123343_();
        // For example, with the core at y=64, parts occupy y=64..66 and x, z within one of the
        // core.
        return Math.abs(dx) <= RADIUS && Math.abs(dz) <= RADIUS && dy >= 0 && dy < HEIGHT;
    }

    /** Whole structure fits in the height range and every position is replaceable. */
    public static boolean canPlace(LevelReader level, BlockPos core) {
        // The maximum build height is exclusive.
        if (core.m_123342_() + HEIGHT - 1 >= level.m_151558_()) return false;
        // The core position is checked too, so this also rejects placement when the clicked spot
        // itself is occupied.
        for (BlockPos pos : positions(core)) {
            if (!level.m_8055_(pos).m_247087_()) return false;
        }
        return true;
    }

    /** Fill in the non-core positions with obelisk part blocks (core already placed by the item). */
    public static void placeParts(LevelAccessor level, BlockPos core) {
        for (BlockPos pos : positions(core)) {
            if (pos.equals(core)) continue;
            // Flag 35 combines 1, 2 and 32: notify neighbours, send to clients and skip dropping
            // items from whatever was replaced.
            level.m_7731_(pos, ModBlocks.OBELISK_PART.get().m_49966_(), 35);
        }
    }

    /** Remove the whole structure (core + every part). Safe to call from the break hooks. */
    public static void removeAll(LevelAccessor level, BlockPos core) {
        // Removing a part or the core fires its break hook, which calls back here; this guard
        // turns those nested calls into no-ops.
        if (REMOVING.get()) return;
        REMOVING.set(Boolean.TRUE);
        try {
            for (BlockPos pos : positions(core)) {
                // Parts are cleared before the core, so the core's own break hook finds the guard
                // set and does nothing.
                if (pos.equals(core)) continue;
                // Only obelisk parts are cleared, so other blocks that now occupy a footprint
                // position are left alone.
                if (level.m_8055_(pos).m_60734_() instanceof ObeliskPartBlock) {
                    level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 35);
                }
            }
            if (level.m_8055_(core).m_60734_() instanceof ObeliskCoreBlock) {
                level.m_7731_(core, Blocks.f_50016_.m_49966_(), 35);
            }
        } finally {
            // Reset in finally so a failure mid-cascade cannot leave later removals permanently
            // disabled on this thread.
            REMOVING.set(Boolean.FALSE);
        }
    }

    /** Given any obelisk block position, find the core (for part interaction). */
    @Nullable
    public static BlockPos findCore(BlockGetter level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Returns an immutable copy, since the incoming position may be mutable.
        if (state.m_60734_() instanceof ObeliskCoreBlock) return pos.m_7949_();
        // Candidate cores lie within the footprint and at most HEIGHT-1 below this part.
        for (int dy = -(HEIGHT - 1); dy <= 0; dy++) {
            for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                    BlockPos candidate = pos.m_7918_(dx, dy, dz);
                    // The contains check rejects a core that is within scanning range but whose
                    // footprint does not include this part, such as a nearby second obelisk.
                    if (level.m_8055_(candidate).m_60734_() instanceof ObeliskCoreBlock
                            && contains(candidate, pos)) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    /** True if the given state is any obelisk block. */
    public static boolean isObelisk(BlockState state) {
        return state.m_60734_() instanceof ObeliskCoreBlock || state.m_60734_() instanceof ObeliskPartBlock;
    }
}
