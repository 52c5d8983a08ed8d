/*
 * Names a grave's display state; byName maps a stored name back to a constant and gives SEALED for
 * unknown or null names.
 */
package com.example.deathreaper.grave;

/** Visual/semantic state of a grave block. */
public enum GraveState {
    SEALED,
    PARTIALLY_LOOTED,
    EMPTY;

    public static GraveState byName(String name) {
        for (GraveState state : values()) {
            if (state.name().equals(name)) {
                return state;
            }
        }
        return SEALED;
    }
}
