/*
 * Finds where a grave can go and where a player can stand near it, and formats positions and
 * dimensions as text. findGravePlacement pulls the death position into the world's height range
 * and tests it with canPlaceGrave. It then scans a cube around that position in a fixed preference
 * order. findSafeStandingSpot tries the grave's horizontal neighbours, then square rings outward,
 * testing each with isStandable. Neither search keeps state: the grave search ends with an empty
 * Optional and the spot search with the position above the grave.
 */
package com.example.deathreaper.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class GraveUtils {
    private GraveUtils() {
    }

    /**
     * The clamped origin is tried first. Otherwise every offset in a cube of side 2*radius+1,
     * except the centre, is collected, so radius 2 gives 124 candidates. A radius of 0 or less
     * leaves the list empty and only the origin counts. Offsets may leave the height range, and
     * canPlaceGrave rejects those.
     */
    public static Optional<BlockPos> findGravePlacement(ServerLevel level, BlockPos deathPos, int radius) {
        BlockPos origin = clampToWorld(level, deathPos);
        if (canPlaceGrave(level, origin)) {
            return Optional.of(origin);
        }

        List<BlockPos> candidates = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = -radius; dy <= radius; dy++) {
                    if (dx == 0 && dy == 0 && dz == 0) {
                        continue;
                    }
                    candidates.add(origin.m_7918_(dx, dy, dz));
                }
            }
        }

        // Nearest first, then the smallest height change, then higher positions.
        candidates.sort(Comparator
                .comparingDouble((BlockPos pos) -> pos.m_123331_(origin))
                .thenComparingInt(pos -> Math.abs(pos.m_123342_() - origin.m_123342_()))
                .thenComparingInt(pos -> -pos.m_123342_()));

        // The first valid candidate in sorted order wins, so the comparator alone decides ties
        // between equally valid spots.
        for (BlockPos candidate : candidates) {
            if (canPlaceGrave(level, candidate)) {
                return Optional.of(candidate);
            }
        }
        return Optional.empty();
    }

    /**
     * Cheap level and height checks come before any block state is read.
     */
    public static boolean canPlaceGrave(ServerLevel level, BlockPos pos) {
        if (!level.m_46739_(pos) || !level.m_46805_(pos)) {
            return false;
        }
        if (pos.m_123342_() < level.m_141937_() || pos.m_123342_() >= level.m_151558_()) {
            return false;
        }

        BlockState state = level.m_8055_(pos);
        // A state passing this first test is accepted at once, so the exclusions below apply only
        // to states that fail it.
        if (state.m_60795_()) {
            return true;
        }
        // A negative value from the per-position call rules the position out, as do the three
        // blocks listed next. The final state test decides every remaining case.
        if (state.m_155947_() || state.m_60800_(level, pos) < 0.0F) {
            return false;
        }
        if (state.m_60713_(Blocks.f_50142_) || state.m_60713_(Blocks.f_50257_) || state.m_60713_(Blocks.f_50446_)) {
            return false;
        }
        return state.m_247087_();
    }

    /**
     * Keeps x and z and pulls y to at least one above the lower bound and at most two below the
     * upper bound. With bounds of -64 and 320, y -70 becomes -63 and y 400 becomes 318.
     */
    public static BlockPos clampToWorld(Level level, BlockPos pos) {
        int minY = level.m_141937_() + 1;
        int maxY = level.m_151558_() - 2;
        int y = Math.max(minY, Math.min(maxY, pos.m_123342_()));
        return new BlockPos(pos.m_123341_(), y, pos.m_123343_());
    }

    /**
     * The first standable horizontal neighbour is returned before any ring search. A radius of 0
     * or less skips the rings and goes straight to the fallback.
     */
    public static Vec3 findSafeStandingSpot(ServerLevel level, BlockPos gravePos, int radius) {
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos side = gravePos.m_121945_(direction);
            if (isStandable(level, side)) {
                return Vec3.m_82539_(side);
            }
        }

        // Search outward ring by ring, checking above and below at each step.
        for (int r = 1; r <= radius; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Keeps only cells whose larger horizontal offset is exactly r, so each ring
                    // is the square's border. Ring 1 has 8 cells and ring 2 has 16.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) {
                        continue;
                    }
                    // At each cell, offset dy is tried upward before downward, from 0 to r, and
                    // the first standable position ends the search.
                    for (int dy = 0; dy <= r; dy++) {
                        BlockPos up = gravePos.m_7918_(dx, dy, dz);
                        if (isStandable(level, up)) {
                            return Vec3.m_82539_(up);
                        }
                        BlockPos down = gravePos.m_7918_(dx, -dy, dz);
                        if (isStandable(level, down)) {
                            return Vec3.m_82539_(down);
                        }
                    }
                }
            }
        }

        // Returned without any check, so the caller may receive a position that is not standable.
        return Vec3.m_82539_(gravePos.m_7494_());
    }

    /**
     * Requires the two level checks, a passing test on the upward face of the block below, and
     * free space at this position and the one above it.
     */
    private static boolean isStandable(ServerLevel level, BlockPos pos) {
        if (!level.m_46739_(pos) || !level.m_46805_(pos)) {
            return false;
        }
        BlockPos below = pos.m_7495_();
        return level.m_8055_(below).m_60783_(level, below, Direction.UP)
                && isFreeSpace(level, pos)
                && isFreeSpace(level, pos.m_7494_());
    }

    /**
     * A position is free only when its shape check passes and it is none of the six listed blocks.
     * Those six are refused even when their shape passes.
     */
    private static boolean isFreeSpace(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (!state.m_60812_(level, pos).m_83281_()) {
            return false;
        }
        return !state.m_60713_(Blocks.f_50083_)
                && !state.m_60713_(Blocks.f_50084_)
                && !state.m_60713_(Blocks.f_49991_)
                && !state.m_60713_(Blocks.f_50683_)
                && !state.m_60713_(Blocks.f_50684_)
                && !state.m_60713_(Blocks.f_50450_);
    }

    /**
     * Plain text with no translation key, for example "10, 64, -5".
     */
    public static Component formatPos(BlockPos pos) {
        return Component.m_237113_(pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_());
    }

    /**
     * Shows the dimension key's location string, such as namespace:path.
     */
    public static Component formatDimension(ResourceKey<Level> dimension) {
        return Component.m_237113_(dimension.m_135782_().toString());
    }
}
