package com.example.deathreaper.god.power;

/** Owns the reset hook for the shared power state. */
public final class Powers {
    private Powers() {
    }

    /** Clears all shared power state. */
    public static void reset() {
        // Each holder of static state clears its own; keep this list in step with new ones.
        LeafWave.clear();
        ToolGrace.reset();
        WarSpirit.reset();
        ShadowVeil.reset();
        GraveBeacon.reset();
    }
}
