package com.example.deathreaper.god.power;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Shared tree-fell system: leaves of a felled tree vanish in a rolling wave rather
 * than popping at once.
 *
 * <p>Callers compute their own leaf positions; this class only decides <em>when</em>
 * each breaks, in slices of {@link #PER_SLICE} blocks every {@link #SLICE_INTERVAL}
 * ticks, so a large tree never spikes a single tick.</p>
 */
public final class LeafWave {
    /** Leaves broken per slice. */
    private static final int PER_SLICE = 12;
    /** Ticks between slices. */
    private static final int SLICE_INTERVAL = 3;
    /** Ceiling on queued leaves; further requests are ignored once it is reached. */
    private static final int MAX_QUEUED = 8192;

    /**
     * Slices wait here in the order they were queued; each tick that fires breaks at most one
     * slice from the head.
     */
    private static final Deque<Slice> QUEUE = new ArrayDeque<>();
    /** Total leaves currently queued. */
    private static int queued;

    private LeafWave() {
    }

    private record Slice(ResourceKey<Level> dimension, List<BlockPos> positions, ItemStack tool) {
    }

    /** Queue {@code leaves} to break over time, dropping as if broken with {@code tool}. */
    public static void queue(ServerLevel level, List<BlockPos> leaves, ItemStack tool) {
        // Only the starting total is checked, so one call can push the count past the ceiling by
        // up to a whole tree.
        if (leaves.isEmpty() || queued >= MAX_QUEUED) {
            return;
        }
        // One copy of the tool is shared by every slice of this tree, so later changes to the
        // caller's stack don't alter the drops.
        ItemStack toolCopy = tool.m_41777_();
        // Slice order is the wave: leaves break in the order given.
        for (int i = 0; i < leaves.size(); i += PER_SLICE) {
            // The batch is copied because a subList is only a view of the caller's list.
            List<BlockPos> batch = new ArrayList<>(
                    leaves.subList(i, Math.min(leaves.size(), i + PER_SLICE)));
            QUEUE.add(new Slice(level.m_46472_(), batch, toolCopy));
            queued += batch.size();
        }
    }

    /** Drip the queue out. Called once per server tick. */
    public static void tick(MinecraftServer server) {
        // With an interval of 3, only every third game tick breaks a slice, so 12 leaves per slice
        // means about 4 leaves per tick on average.
        if (QUEUE.isEmpty() || server.m_129921_() % SLICE_INTERVAL != 0) {
            return;
        }
        Slice slice = QUEUE.poll();
        // The count drops before the dimension check, so a slice whose level is gone still frees
        // its share of the ceiling.
        queued -= slice.positions().size();

        ServerLevel level = server.m_129880_(slice.dimension());
        if (level == null) {
            return;
        }
        for (BlockPos pos : slice.positions()) {
            // The tree may have been cut back, chunk-unloaded, or hit by something else —
            // check the block is still a leaf at the moment it would break.
            if (!level.m_46749_(pos)) {
                continue;
            }
            BlockState state = level.m_8055_(pos);
            if (!state.m_204336_(BlockTags.f_13035_)) {
                continue;
            }
            // Drop according to the tool, with no breaking entity.
            Block.m_49881_(state, level, pos, null, null, slice.tool());
            // Removal happens after the drops are spawned, because the drops read the state that
            // removal would erase.
            level.m_7471_(pos, false);
            level.m_142346_(null, GameEvent.f_157794_, pos);
        }
    }

    /**
     * Empties the queue and zeroes the count together so the ceiling check starts fresh.
     */
    public static void clear() {
        QUEUE.clear();
        queued = 0;
    }
}
