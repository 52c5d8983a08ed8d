/*
 * Keeps a server-wide index of where graves are and who owns them. It is stored as one saved-data
 * entry on the overworld, so every dimension shares it. Each grave is held twice, by grave id and
 * in a per-owner list, and register, unregister and load all update both maps together. Only the
 * id map is written on save, and the owner lists are rebuilt from it on load. pruneLoaded drops
 * entries whose dimension is gone or whose loaded block no longer holds the matching grave.
 */
package com.example.deathreaper.grave;

import com.example.deathreaper.DeathReaperMod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server-global index of grave locations.
 *
 * <p>The block entity is the source of truth for grave contents. This manager only records where
 * graves are and who owns them.</p>
 */
public final class GraveManager extends SavedData {
    private static final String KEY_GRAVES = "Graves";

    private final Map<UUID, List<GraveRef>> byOwner = new HashMap<>();
    private final Map<UUID, GraveRef> byGraveId = new HashMap<>();

    public static GraveManager get(MinecraftServer server) {
        ServerLevel overworld = server.m_129783_();
        // Loads the index from saved data under this fixed name, or creates an empty one if none
        // exists; get(ServerLevel) reaches the same instance through the level's server.
        return overworld.m_8895_().m_164861_(
                GraveManager::load,
                GraveManager::new,
                "deathreaper_graves"
        );
    }

    public static GraveManager get(ServerLevel level) {
        return get(level.m_7654_());
    }

    public List<GraveRef> getGraves(UUID owner) {
        List<GraveRef> refs = byOwner.get(owner);
        if (refs == null || refs.isEmpty()) {
            return List.of();
        }

        List<GraveRef> copy = new ArrayList<>(refs);
        // Sorted on a copy, newest first: graves created at game times 100, 500 and 300 come back
        // as 500, 300, 100.
        copy.sort(Comparator.comparingLong(GraveRef::createdGameTime).reversed());
        return Collections.unmodifiableList(copy);
    }

    public Optional<GraveRef> getNewestGrave(UUID owner) {
        List<GraveRef> refs = getGraves(owner);
        return refs.isEmpty() ? Optional.empty() : Optional.of(refs.get(0));
    }

    public Optional<GraveRef> byId(UUID graveId) {
        return Optional.ofNullable(byGraveId.get(graveId));
    }

    public List<GraveRef> all() {
        return new ArrayList<>(byGraveId.values());
    }

    public int count() {
        return byGraveId.size();
    }

    public void register(GraveRef ref) {
        // Re-registering an existing grave id replaces the old entry; it is removed from its
        // previous owner's list before the new one is added, so the grave does not show up twice.
        GraveRef previous = byGraveId.put(ref.graveId(), ref);
        if (previous != null) {
            byOwner.getOrDefault(previous.owner(), new ArrayList<>())
                    .removeIf(existing -> existing.graveId().equals(ref.graveId()));
        }

        byOwner.computeIfAbsent(ref.owner(), ignored -> new ArrayList<>()).add(ref);
        // Marks the saved data as changed so the index is written on the next save.
        m_77762_();
        DeathReaperMod.LOGGER.debug("Registered grave {} for {} at {} in {}",
                ref.graveId(), ref.ownerName(), ref.pos(), ref.dimension().m_135782_());
    }

    public void unregister(UUID graveId) {
        GraveRef removed = byGraveId.remove(graveId);
        if (removed == null) {
            return;
        }

        List<GraveRef> owned = byOwner.get(removed.owner());
        if (owned != null) {
            owned.removeIf(ref -> ref.graveId().equals(graveId));
            // Dropping an emptied list keeps owners without graves out of the map; getGraves
            // returns an empty list for them either way.
            if (owned.isEmpty()) {
                byOwner.remove(removed.owner());
            }
        }

        m_77762_();
        DeathReaperMod.LOGGER.debug("Unregistered grave {}", graveId);
    }

    /**
     * Removes index entries whose block is currently loaded and no longer matches the indexed grave,
     * and entries whose dimension no longer exists. Unloaded chunks are left intact.
     */
    public void pruneLoaded(MinecraftServer server) {
        // Iterates the copy from all(), because unregister changes the maps during the loop.
        for (GraveRef ref : all()) {
            ServerLevel level = server.m_129880_(ref.dimension());
            if (level == null) {
                unregister(ref.graveId());
                continue;
            }

            // Graves in unloaded chunks are kept, since their block cannot be checked without
            // loading them.
            if (!level.m_46805_(ref.pos())) {
                continue;
            }

            // A loaded position is kept only if it still holds a grave block entity with the same
            // grave id; any other block, or a different grave, drops the entry.
            if (level.m_7702_(ref.pos()) instanceof PlayerGraveBlockEntity grave
                    && grave.getData().getGraveId().equals(ref.graveId())) {
                continue;
            }

            unregister(ref.graveId());
        }
    }

    public static GraveManager load(CompoundTag tag) {
        GraveManager manager = new GraveManager();
        // 10 is the NBT compound tag type.
        ListTag list = tag.m_128437_(KEY_GRAVES, 10);

        for (int i = 0; i < list.size(); i++) {
            // Each entry is read on its own, so an unreadable entry is logged and skipped while
            // the rest of the index still loads; nothing is marked changed here.
            try {
                GraveRef ref = GraveRef.load(list.m_128728_(i));
                manager.byGraveId.put(ref.graveId(), ref);
                manager.byOwner.computeIfAbsent(ref.owner(), ignored -> new ArrayList<>()).add(ref);
            } catch (RuntimeException exception) {
                DeathReaperMod.LOGGER.warn("Skipping unreadable grave index entry {}", i, exception);
            }
        }

        return manager;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (GraveRef ref : byGraveId.values()) {
            list.add(ref.save());
        }
        tag.m_128365_(KEY_GRAVES, list);
        return tag;
    }

    /** Small display helper: dimension id followed by the position. */
    public static String describe(Level level, BlockPos pos) {
        return level.m_46472_().m_135782_() + " " + pos.m_123344_();
    }
}
