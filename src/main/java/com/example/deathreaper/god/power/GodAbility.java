/*
 * Fires the active gift of the player's god, which needs a god, tier 4 or higher and powers
 * enabled, then checks a cooldown keyed by the prefix plus the god id against the level's game
 * time.
 */
package com.example.deathreaper.god.power;

import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Включает дар божества, которому посвящён игрок, — если его ступень 4 или выше и
 * перезарядка прошла.
 */
public final class GodAbility {

    private static final String COOLDOWN_PREFIX = "ability_";

    private GodAbility() {}

    public static void use(ServerPlayer player) {
        God god = GodData.getGod(player);
        if (god == null) return;

        int tier = GodData.getRank(player).tier();
        if (tier < 4) {
            player.m_5661_(Component.m_237115_("message.deathreaper.ability_locked")
                    .m_130940_(ChatFormatting.DARK_GRAY), true);
            return;
        }

        // forPlayer is null while the config switch turns powers off, so no ability fires then.
        GodPower power = GodPowers.forPlayer(player);
        if (power == null) return;
        String key = COOLDOWN_PREFIX + god.id();
        long now = player.m_9236_().m_46467_();

        if (!GodData.isReady(player, key, now)) {
            // The remaining ticks are shown as whole seconds at 20 ticks each, so 130 ticks
            // formats as "7".
            int left = GodData.cooldownLeft(player, key, now);
            player.m_5661_(Component.m_237110_("message.deathreaper.ability_cooldown",
                    String.format(Locale.ROOT, "%.0f", left / 20.0f))
                    .m_130940_(ChatFormatting.DARK_GRAY), true);
            return;
        }

        // The sigil and the cooldown follow only a successful use, so a failed attempt, such as
        // having no room to step, costs nothing.
        if (power.useAbility(player, tier)) {
            Sigil.burst(player, god);
            GodData.setCooldown(player, key, now, power.abilityCooldown());
        }
    }
}
