package com.example.deathreaper.god.power;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/**
 * Combat state for the war-spirit power: when each player last dealt a blow, and the rush
 * stacks they carry with the game time they run out.
 *
 * <p>The maps are static and shared by every power that asks.
 */
public final class WarSpirit {
    /** How long after the last blow a player still counts as in combat, 8 s. */
    private static final int COMBAT_MEMORY = 160;
    /** How long rush stacks last after the last one was added, 20 s. */
    private static final int STACK_LIFETIME = 400;

    /** Last blow per player, in game time. */
    private static final Map<UUID, Long> LAST_BLOW = new HashMap<>();
    /** Rush stacks and their expiry, in game time. */
    private static final Map<UUID, Rush> RUSH = new HashMap<>();

    /**
     * until is the last game time at which the stacks still count.
     */
    private record Rush(int stacks, long until) {}

    private WarSpirit() {}

    /** Records a blow at the current game time. */
    public static void mark(Player player) {
        // Game time comes from the player's current level, so every comparison uses that level's
        // clock.
        LAST_BLOW.put(player.m_20148_(), player.m_9236_().m_46467_());
    }

    /** Whether the player's last blow was at most {@link #COMBAT_MEMORY} ticks ago. */
    public static boolean inCombat(Player player) {
        Long last = LAST_BLOW.get(player.m_20148_());
        // A blow exactly 160 ticks ago still counts as combat.
        return last != null && player.m_9236_().m_46467_() - last <= COMBAT_MEMORY;
    }

    /**
     * Adds one stack, up to {@code max}, and restarts the timer; expired stacks start over
     * from zero. Returns the new stack count.
     */
    public static int addStack(Player player, int max) {
        long now = player.m_9236_().m_46467_();
        Rush rush = RUSH.get(player.m_20148_());
        // Stacks are still live at now == until. After that they count as 0, so three expired
        // stacks restart at 1.
        int stacks = rush != null && now <= rush.until() ? rush.stacks() : 0;
        // The count never exceeds max. A max of 0 or below stores max itself.
        stacks = Math.min(max, stacks + 1);
        RUSH.put(player.m_20148_(), new Rush(stacks, now + STACK_LIFETIME));
        return stacks;
    }

    /** Current stacks; expired ones are dropped when asked for. */
    public static int stacks(Player player) {
        Rush rush = RUSH.get(player.m_20148_());
        if (rush == null) return 0;
        // This uses the same boundary as addStack: expiry begins one tick after until.
        if (player.m_9236_().m_46467_() > rush.until()) {
            RUSH.remove(player.m_20148_());
            return 0;
        }
        return rush.stacks();
    }

    /** Drops all state for one player. */
    public static void forget(Player player) {
        LAST_BLOW.remove(player.m_20148_());
        RUSH.remove(player.m_20148_());
    }

    /** Drops all state. */
    public static void reset() {
        LAST_BLOW.clear();
        RUSH.clear();
    }
}
