package com.example.deathreaper.death;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Typed access to the pending-death and grave-recording state stored on a
 * player.
 *
 * <p>Everything lives under {@code getPersistentData().getCompound("PlayerPersisted")
 * .getCompound("DeathReaperData")}, i.e. inside the {@code PlayerPersisted}
 * subtree that Forge carries over to the new player entity when the player
 * respawns.
 *
 * <h3>The double-click / duplicate-packet problem this solves</h3>
 * The choice is written into the persistent data the moment the server accepts
 * it, together with a {@code ChoiceLocked} flag. Any later packet - a second
 * click, a replayed packet, or the same button delivered twice - finds the
 * lock and is ignored.
 */
public final class PlayerDeathData {

    private static final String PERSISTED_ROOT = "PlayerPersisted";
    private static final String DATA_ROOT = "DeathReaperData";

    private static final String KEY_PENDING = "PendingDeath";
    private static final String KEY_GRAVE_ID = "PendingGraveId";
    private static final String KEY_GRAVE_POS = "PendingGravePos";
    private static final String KEY_GRAVE_DIM = "PendingGraveDim";
    private static final String KEY_CHOICE = "Choice";
    private static final String KEY_CHOICE_LOCKED = "ChoiceLocked";
    private static final String KEY_LAST_INTERACT = "LastInteractTick";
    private static final String KEY_LOOTED = "LootedGraves";
    private static final String KEY_DEATH_TIME = "DeathGameTime";

    /** Cap on the looted-grave history so the tag cannot grow without bound. */
    private static final int LOOTED_HISTORY_SIZE = 64;

    private PlayerDeathData() {
    }

    /**
     * Creates the two nested compounds on first use so writes through the returned tag actually
     * land in the persistent data.
     */
    private static CompoundTag root(Player player) {
        CompoundTag persisted = player.getPersistentData().m_128469_(PERSISTED_ROOT);
        // getCompound returns a detached empty tag when the key is absent, so it must be put back
        // or writes would be lost.
        if (!player.getPersistentData().m_128441_(PERSISTED_ROOT)) {
            player.getPersistentData().m_128365_(PERSISTED_ROOT, persisted);
        }
        CompoundTag ours = persisted.m_128469_(DATA_ROOT);
        if (!persisted.m_128441_(DATA_ROOT)) {
            persisted.m_128365_(DATA_ROOT, ours);
        }
        return ours;
    }

    // ------------------------------------------------------------------
    // Pending death
    // ------------------------------------------------------------------

    /** Marks the player as dead and opens a fresh choice window. */
    public static void beginDeath(Player player, UUID graveId,
                                  ResourceKey<Level> dimension, BlockPos pos, long gameTime) {
        CompoundTag tag = root(player);
        // A new death resets the choice and unlocks it, so a stale choice from an earlier death
        // cannot carry over.
        tag.m_128379_(KEY_PENDING, true);
        tag.m_128359_(KEY_CHOICE, DeathChoice.NONE.name());
        tag.m_128379_(KEY_CHOICE_LOCKED, false);
        tag.m_128356_(KEY_DEATH_TIME, gameTime);
        // Without a grave the old grave keys are removed, so getPendingGrave cannot point at an
        // earlier death's grave.
        if (graveId != null) {
            tag.m_128362_(KEY_GRAVE_ID, graveId);
            tag.m_128365_(KEY_GRAVE_POS, NbtUtils.m_129224_(pos));
            tag.m_128359_(KEY_GRAVE_DIM, dimension.m_135782_().toString());
        } else {
            tag.m_128473_(KEY_GRAVE_ID);
            tag.m_128473_(KEY_GRAVE_POS);
            tag.m_128473_(KEY_GRAVE_DIM);
        }
    }

    public static boolean hasPendingDeath(Player player) {
        return root(player).m_128471_(KEY_PENDING);
    }

    /** Clears the death state once the player has respawned and chosen a path. */
    public static void clearPendingDeath(Player player) {
        // The grave id, position and dimension are kept; only beginDeath replaces or removes them.
        CompoundTag tag = root(player);
        tag.m_128379_(KEY_PENDING, false);
        tag.m_128379_(KEY_CHOICE_LOCKED, false);
        tag.m_128359_(KEY_CHOICE, DeathChoice.NONE.name());
    }

    public static long getDeathGameTime(Player player) {
        return root(player).m_128454_(KEY_DEATH_TIME);
    }

    public static Optional<UUID> getPendingGraveId(Player player) {
        CompoundTag tag = root(player);
        // hasUUID checks for the int-array form that putUUID writes.
        return tag.m_128403_(KEY_GRAVE_ID) ? Optional.of(tag.m_128342_(KEY_GRAVE_ID)) : Optional.empty();
    }

    public static Optional<BlockPos> getPendingGravePos(Player player) {
        CompoundTag tag = root(player);
        return tag.m_128441_(KEY_GRAVE_POS)
                ? Optional.of(NbtUtils.m_129239_(tag.m_128469_(KEY_GRAVE_POS)))
                : Optional.empty();
    }

    public static Optional<ResourceKey<Level>> getPendingGraveDimension(Player player) {
        String raw = root(player).m_128461_(KEY_GRAVE_DIM);
        // A missing key reads as an empty string, meaning no grave dimension was recorded.
        if (raw.isEmpty()) {
            return Optional.empty();
        }
        // tryParse returns null for a malformed id instead of throwing.
        ResourceLocation id = ResourceLocation.m_135820_(raw);
        return id == null ? Optional.empty()
                : Optional.of(ResourceKey.m_135785_(Registries.f_256858_, id));
    }

    // ------------------------------------------------------------------
    // Choice (locked once made)
    // ------------------------------------------------------------------

    public static DeathChoice getChoice(Player player) {
        // A missing or unknown stored name reads back as NONE.
        return DeathChoice.byName(root(player).m_128461_(KEY_CHOICE));
    }

    /**
     * Records a choice and locks it against any future change.
     *
     * @return {@code true} if the choice was accepted, {@code false} if one was
     *         already recorded
     */
    public static boolean lockChoice(Player player, DeathChoice choice) {
        CompoundTag tag = root(player);
        // Only clearPendingDeath or beginDeath reset the lock, so exactly one choice is accepted
        // per death.
        if (tag.m_128471_(KEY_CHOICE_LOCKED)) {
            return false;
        }
        tag.m_128359_(KEY_CHOICE, choice.name());
        tag.m_128379_(KEY_CHOICE_LOCKED, true);
        return true;
    }

    public static boolean isChoiceLocked(Player player) {
        return root(player).m_128471_(KEY_CHOICE_LOCKED);
    }

    // ------------------------------------------------------------------
    // Interact cooldown
    // ------------------------------------------------------------------

    /**
     * Records an interaction and reports whether it is allowed.
     *
     * @param cooldownTicks minimum number of game ticks between interactions;
     *                      0 disables the check
     */
    public static boolean tryInteract(Player player, long gameTime, int cooldownTicks) {
        CompoundTag tag = root(player);
        long last = tag.m_128454_(KEY_LAST_INTERACT);
        // If the game time went backwards, such as last being from another save, the cooldown is
        // skipped rather than blocking forever. With cooldown 20 and last 100, tick 119 is refused
        // and tick 120 is allowed.
        if (gameTime >= last && gameTime - last < cooldownTicks) {
            return false;
        }
        tag.m_128356_(KEY_LAST_INTERACT, gameTime);
        return true;
    }

    // ------------------------------------------------------------------
    // Looted-grave history
    // ------------------------------------------------------------------

    /**
     * Remembers that the player looted this grave. Each grave is recorded
     * once, and only the newest {@link #LOOTED_HISTORY_SIZE} entries are kept.
     */
    public static void markLooted(Player player, UUID graveId) {
        CompoundTag tag = root(player);
        // Type 8 is the string tag type; entries of other types are not returned.
        ListTag list = tag.m_128437_(KEY_LOOTED, 8);
        String id = graveId.toString();
        for (int i = 0; i < list.size(); i++) {
            // Duplicates are skipped so the same grave does not push older entries out of the
            // history.
            if (list.m_128778_(i).equals(id)) {
                return;
            }
        }
        list.add(StringTag.m_129297_(id));
        // Drops the oldest entries from the front; the list is in insertion order.
        while (list.size() > LOOTED_HISTORY_SIZE) {
            list.remove(0);
        }
        // Written back because getList returns a new detached list when the key is absent.
        tag.m_128365_(KEY_LOOTED, list);
    }

    public static boolean hasLooted(Player player, UUID graveId) {
        ListTag list = root(player).m_128437_(KEY_LOOTED, 8);
        String id = graveId.toString();
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128778_(i).equals(id)) {
                return true;
            }
        }
        return false;
    }

    public static List<UUID> getLootedGraves(Player player) {
        ListTag list = root(player).m_128437_(KEY_LOOTED, 8);
        List<UUID> result = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            try {
                result.add(UUID.fromString(list.m_128778_(i)));
            } catch (IllegalArgumentException ignored) {
                // Corrupted entry - skip it.
            }
        }
        return result;
    }
}
