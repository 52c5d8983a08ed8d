package com.example.deathreaper.god.power;

import com.example.deathreaper.config.ModConfig;

/**
 * Whether passives demand their prices besides faith; a single config switch for all
 * of it.
 */
public final class Prices {
    private Prices() {
    }

    /**
     * Read each call, so changing the config applies at once.
     */
    public static boolean charged() {
        return ModConfig.COMMON.godPrices.get();
    }
}
