/*
 * Lists the outcomes of a loot attempt; isSuccess covers PARTIAL and FULL, and isDenied covers the
 * three DENIED values.
 */
package com.example.deathreaper.grave;

/**
 * Result of attempting to loot a grave.
 */
public enum GraveLootResult {
    DENIED_NOT_OWNER,
    DENIED_COOLDOWN,
    DENIED_BUSY,
    STALE_DUPLICATE,
    EMPTY,
    PARTIAL,
    FULL;

    public boolean isSuccess() {
        return this == PARTIAL || this == FULL;
    }

    public boolean isDenied() {
        return this == DENIED_NOT_OWNER
                || this == DENIED_COOLDOWN
                || this == DENIED_BUSY;
    }
}
