package com.example.deathreaper.god.power;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/** Breadth-first walk over blocks touching by a face, edge or corner, as tree branches and ore veins do. */
public final class ConnectedBlocks {

    private ConnectedBlocks() {}

    /** The origin, then accepted connected blocks nearest first, at most {@code limit}; unloaded ones skipped. */
    public static List<BlockPos> gather(ServerLevel level, BlockPos origin, int limit,
                                        BiPredicate<BlockPos, BlockState> filter) {
        // seen holds every position tested, accepted or not, so a block shared by many neighbours
        // is tested only once.
        List<BlockPos> found = new ArrayList<>();
        Set<BlockPos> seen = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        found.add(origin);
        seen.add(origin);
        queue.add(origin);
        // The origin counts toward limit, so a limit of 1 or less returns just the origin.
        while (!queue.isEmpty() && found.size() < limit) {
            BlockPos at = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        // All 26 neighbours; the 0,0,0 offset is the block itself, already in
                        // seen, so it is skipped.
                        BlockPos next = at.m_7918_(dx, dy, dz);
                        // Checking limit inside the loop stops partway through a neighbourhood, so
                        // the list never grows past limit.
                        if (found.size() >= limit || !seen.add(next) || !level.m_46749_(next)) continue;
                        if (filter.test(next, level.m_8055_(next))) {
                            found.add(next);
                            queue.add(next);
                        }
                    }
                }
            }
        }
        return found;
    }
}
