package com.example.deathreaper.grave;

import com.example.deathreaper.config.ModConfig;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/**
 * Central owner/permission policy for grave contents.
 *
 * <p>Only the owner may normally interact with a grave. Operator and creative bypasses are
 * config-gated.</p>
 */
public final class GraveProtection {
    /** Standard Minecraft operator permission level for commands and admin tools. */
    private static final int OP_PERMISSION_LEVEL = 2;

    private GraveProtection() {
    }

    public static boolean isOwner(PlayerGraveData data, Player player) {
        return data.isOwner(player.m_20148_());
    }

    /**
     * A null UUID is never treated as an owner match.
     */
    public static boolean isOwner(UUID ownerId, Player player) {
        // A null owner id never matches any player.
        return ownerId != null && ownerId.equals(player.m_20148_());
    }

    public static boolean mayBypass(Player player) {
        // Each bypass works only when its config switch is enabled.
        if (ModConfig.COMMON.opBypassGraveProtection.get() && player.m_20310_(OP_PERMISSION_LEVEL)) {
            return true;
        }
        return ModConfig.COMMON.creativeBypassGraveProtection.get() && player.m_7500_();
    }

    public static boolean mayInteract(PlayerGraveData data, Player player) {
        return isOwner(data, player) || mayBypass(player);
    }

    /**
     * Currently follows the same rule as mayInteract.
     */
    public static boolean mayBreak(PlayerGraveData data, Player player) {
        return isOwner(data, player) || mayBypass(player);
    }
}
