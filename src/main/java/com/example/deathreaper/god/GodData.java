/*
 * Stores a player's god, faith, daily faith accrual, last prayer day, ability timers, cooldowns
 * and free-form extra state as NBT under their persisted tag. Every accessor goes through root,
 * which creates any missing parent compounds on first use, so readers and writers always see the
 * same live tag and values carry across respawns with it. Faith, timers and daily accrual are
 * clamped so they never go below zero.
 */
package com.example.deathreaper.god;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * The player's relationship with the deities, kept under
 * {@code PlayerPersisted/DeathReaperData/God}.
 */
public final class GodData {

    private static final String KEY_ROOT = "God";
    private static final String KEY_ID = "Id";
    private static final String KEY_FAITH = "Faith";
    private static final String KEY_PLEDGED_AT = "PledgedAt";
    private static final String KEY_DAY_INDEX = "DayIndex";
    private static final String KEY_DAY_FAITH = "DayFaith";
    private static final String KEY_LAST_PRAY_DAY = "LastPrayDay";
    private static final String KEY_TIMERS = "Timers";
    private static final String KEY_COOLDOWNS = "Cooldowns";
    private static final String KEY_EXTRA = "Extra";

    private GodData() {
    }

    /**
     * Walks persistent data down to the God compound and returns it, attaching each level that was
     * absent so later writes on the returned tag are actually stored rather than lost on a
     * detached copy.
     */
    private static CompoundTag root(Player player) {
        CompoundTag persistent = player.getPersistentData();
        CompoundTag tag = persistent.m_128469_(Player.PERSISTED_NBT_TAG);
        if (!persistent.m_128441_(Player.PERSISTED_NBT_TAG)) {
            persistent.m_128365_(Player.PERSISTED_NBT_TAG, tag);
        }
        CompoundTag ours = tag.m_128469_("DeathReaperData");
        if (!tag.m_128441_("DeathReaperData")) {
            tag.m_128365_("DeathReaperData", ours);
        }
        CompoundTag god = ours.m_128469_(KEY_ROOT);
        if (!ours.m_128441_(KEY_ROOT)) {
            ours.m_128365_(KEY_ROOT, god);
        }
        return god;
    }

    // ---------------------------------------------------------------------
    // Allegiance.
    // ---------------------------------------------------------------------

    /** @return the chosen god, or {@code null} if the player is still unsworn. */
    public static God getGod(Player player) {
        // An absent Id reads as an empty string, which means unsworn; an id that no longer matches
        // any god also yields null.
        String id = root(player).m_128461_(KEY_ID);
        return id.isEmpty() ? null : God.byId(id);
    }

    public static boolean hasGod(Player player) {
        return getGod(player) != null;
    }

    /**
     * Makes the pledge. Fails if one has already been made.
     *
     * @return {@code true} if the pledge was accepted
     */
    public static boolean pledge(Player player, God god, long gameTime) {
        CompoundTag tag = root(player);
        // A non-empty Id means a pledge exists, so a second pledge is refused without touching
        // faith or the pledge time.
        if (!tag.m_128461_(KEY_ID).isEmpty()) {
            return false;
        }
        tag.m_128359_(KEY_ID, god.id());
        // Faith restarts at zero on every accepted pledge, whatever a previous allegiance had
        // reached.
        tag.m_128347_(KEY_FAITH, 0.0D);
        tag.m_128356_(KEY_PLEDGED_AT, gameTime);
        return true;
    }

    /** Severs the bond. */
    public static void clear(Player player) {
        CompoundTag tag = root(player);
        // DayIndex and DayFaith are not among the removed keys, so a new pledge on the same day
        // keeps counting toward that day's soft cap.
        tag.m_128473_(KEY_ID);
        tag.m_128473_(KEY_FAITH);
        tag.m_128473_(KEY_PLEDGED_AT);
        tag.m_128473_(KEY_TIMERS);
        tag.m_128473_(KEY_COOLDOWNS);
        tag.m_128473_(KEY_LAST_PRAY_DAY);
        tag.m_128473_(KEY_EXTRA);
    }

    public static long getPledgedAt(Player player) {
        return root(player).m_128454_(KEY_PLEDGED_AT);
    }

    // ---------------------------------------------------------------------
    // Faith.
    // ---------------------------------------------------------------------

    public static double getFaith(Player player) {
        return root(player).m_128459_(KEY_FAITH);
    }

    public static void setFaith(Player player, double faith) {
        // Negative inputs are stored as zero, matching the floor that addFaith keeps.
        root(player).m_128347_(KEY_FAITH, Math.max(0.0D, faith));
    }

    /** Adds clamped to zero - faith is never negative. */
    public static double addFaith(Player player, double delta) {
        // For example, faith 10 with delta -30 stores and returns 0, not -20.
        double value = Math.max(0.0D, getFaith(player) + delta);
        root(player).m_128347_(KEY_FAITH, value);
        return value;
    }

    public static GodRank getRank(Player player) {
        return GodRank.forFaith(getFaith(player));
    }

    // ---------------------------------------------------------------------
    // Daily accrual, tracked for the daily soft cap.
    // ---------------------------------------------------------------------

    public static double getDailyFaith(Player player, long dayIndex) {
        CompoundTag tag = root(player);
        // Only one day's total is kept; a stored day that differs from the asked day means nothing
        // was earned today yet.
        if (tag.m_128454_(KEY_DAY_INDEX) != dayIndex) {
            return 0.0D;
        }
        return tag.m_128459_(KEY_DAY_FAITH);
    }

    public static void addDailyFaith(Player player, long dayIndex, double delta) {
        CompoundTag tag = root(player);
        // On a new day the old total is discarded and counting starts from zero before the delta
        // is added, so the day index and total are always written as a pair.
        double current = tag.m_128454_(KEY_DAY_INDEX) == dayIndex ? tag.m_128459_(KEY_DAY_FAITH) : 0.0D;
        tag.m_128356_(KEY_DAY_INDEX, dayIndex);
        // Negative deltas count as zero, so the daily total only grows within a day.
        tag.m_128347_(KEY_DAY_FAITH, current + Math.max(0.0D, delta));
    }

    // ---------------------------------------------------------------------
    // Shrine prayer, once a day.
    // ---------------------------------------------------------------------

    /** @return the day this player last prayed, or -1 if never. */
    public static long getLastPrayDay(Player player) {
        CompoundTag tag = root(player);
        // The presence check is needed because a missing long would read as 0, which is a real day
        // index.
        return tag.m_128441_(KEY_LAST_PRAY_DAY) ? tag.m_128454_(KEY_LAST_PRAY_DAY) : -1L;
    }

    public static void setLastPrayDay(Player player, long dayIndex) {
        root(player).m_128356_(KEY_LAST_PRAY_DAY, dayIndex);
    }

    // ---------------------------------------------------------------------
    // Named counters for god effects, never negative.
    // ---------------------------------------------------------------------

    private static CompoundTag timers(Player player) {
        CompoundTag tag = root(player);
        // Same attach-if-absent pattern as root, so timers written through the returned tag
        // persist.
        CompoundTag timers = tag.m_128469_(KEY_TIMERS);
        if (!tag.m_128441_(KEY_TIMERS)) {
            tag.m_128365_(KEY_TIMERS, timers);
        }
        return timers;
    }

    public static int getTimer(Player player, String name) {
        // A timer never set reads as 0.
        return timers(player).m_128451_(name);
    }

    public static void setTimer(Player player, String name, int value) {
        timers(player).m_128405_(name, Math.max(0, value));
    }

    public static int addTimer(Player player, String name, int delta) {
        // For example, a timer at 5 with delta -8 is stored and returned as 0.
        int value = Math.max(0, getTimer(player, name) + delta);
        timers(player).m_128405_(name, value);
        return value;
    }

    public static void clearTimer(Player player, String name) {
        // Removes the key outright; a later read gives 0 just as after setting it to zero.
        timers(player).m_128473_(name);
    }

    // ---------------------------------------------------------------------
    // Cooldowns for manually invoked abilities, in game time.
    // ---------------------------------------------------------------------

    private static CompoundTag cooldowns(Player player) {
        CompoundTag tag = root(player);
        CompoundTag cds = tag.m_128469_(KEY_COOLDOWNS);
        if (!tag.m_128441_(KEY_COOLDOWNS)) {
            tag.m_128365_(KEY_COOLDOWNS, cds);
        }
        return cds;
    }

    public static boolean isReady(Player player, String ability, long gameTime) {
        // The stored value is the game time at which the ability becomes usable; an ability never
        // put on cooldown reads as 0 and so is ready.
        return gameTime >= cooldowns(player).m_128454_(ability);
    }

    /** @return ticks remaining, 0 when ready. */
    public static int cooldownLeft(Player player, String ability, long gameTime) {
        // For example, a deadline of 1,200 at game time 1,000 gives 200 ticks; any time past the
        // deadline gives 0.
        return (int) Math.max(0L, cooldowns(player).m_128454_(ability) - gameTime);
    }

    public static void setCooldown(Player player, String ability, long gameTime, int ticks) {
        // Stores an absolute deadline rather than a countdown, so nothing needs to tick it down.
        cooldowns(player).m_128356_(ability, gameTime + ticks);
    }

    // ---------------------------------------------------------------------
    // Scratch space for god-specific state that is neither faith-shaped nor
    // timer-shaped.
    // ---------------------------------------------------------------------

    public static CompoundTag scratch(Player player) {
        // Returns the live Extra compound; callers edit it in place and those edits are what gets
        // saved.
        CompoundTag tag = root(player);
        CompoundTag extra = tag.m_128469_(KEY_EXTRA);
        if (!tag.m_128441_(KEY_EXTRA)) {
            tag.m_128365_(KEY_EXTRA, extra);
        }
        return extra;
    }
}
