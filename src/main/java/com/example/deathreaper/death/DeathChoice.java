package com.example.deathreaper.death;

/**
 * The choice a player makes on the death screen.
 *
 * <p>There are three options - plus {@link #NONE} for "still on the
 * screen, nothing decided".
 */
public enum DeathChoice {

    /** No choice made yet - the death screen is still up. */
    NONE,

    /**
     * Walk to the grave. Teleports the player there after respawning.
     */
    RESPAWN_AT_GRAVE,

    /**
     * Accept death. Teleports nobody.
     */
    ACCEPT_FATE,

    /**
     * Leave the game.
     */
    QUIT;

    /**
     * Cached once so byId and byName do not allocate a fresh array on every call.
     */
    private static final DeathChoice[] VALUES = values();

    public static DeathChoice byId(int id) {
        // Any id outside 0..3 maps to NONE, so an out-of-range or forged id can never select an
        // option.
        return id >= 0 && id < VALUES.length ? VALUES[id] : NONE;
    }

    public static DeathChoice byName(String name) {
        for (DeathChoice choice : VALUES) {
            if (choice.name().equals(name)) {
                return choice;
            }
        }
        // Unknown, empty or null names fall back to NONE rather than throwing.
        return NONE;
    }
}
