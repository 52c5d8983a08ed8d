package com.example.deathreaper.god.power;

import com.example.deathreaper.god.GodData;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Power of Kolbasa, the undead god.
 *
 * <h3>His wage</h3>
 * While the price is charged he loses two hearts of Max Health, and the
 * undead strike him harder.
 *
 * <h3>The friendly dead</h3>
 * Undead mobs will not target him.
 *
 * <h3>The Second Wind</h3>
 * After every respawn he is briefly strengthened, and for its first moments
 * no mob targets him at all.
 *
 * <h3>Muster — ultimate</h3>
 * Nearby undead are strengthened and turned on his last attacker, and mobs
 * hunting him are weakened.
 *
 * <h3>Not Today — tier V</h3>
 * Once a day, a killing blow is shrugged off and he is returned at half a
 * heart.
 */
public final class KolbasaPower implements GodPower {

    /**
     * Fixed id so the health modifier is found again each tick and cleared on revoke.
     */
    private static final UUID MARKED =
            UUID.fromString("c1e5d7a3-8b40-4f26-9a71-3e2d1c0b9a88");

    /** Two hearts of Max Health, taken while the price is charged. */
    private static final double HEALTH_PENALTY = -4.0;

    /** Healing reaches him at three-quarters of its strength. */
    public static final float HEALING_PENALTY = 0.75f;

    /** Multiplier on damage the undead deal to him. */
    public static final float UNDEAD_BONUS = 1.2f;

    /** Length of the second wind after a respawn, in ticks. */
    private static final int SECOND_WIND = 600;

    /** Ticks at the start of the second wind during which no mob targets him. */
    private static final int UNSEEN = 200;

    private static final String TIMER_WIND = "second_wind";

    public static final int SILENCE_RADIUS = 24;

    /** Cheat a killing blow this often. */
    private static final int NOT_TODAY_COOLDOWN = 24000;
    private static final String COOLDOWN_NOT_TODAY = "not_today";

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // The price is paid from his hearts at any distance.
        Grace.modifier(player, Attributes.f_22276_, MARKED,
                "deathreaper:marked_by_death", HEALTH_PENALTY,
                AttributeModifier.Operation.ADDITION, Prices.charged());
        // Current health is capped after Max Health drops by 4, for example 20 of 20 becomes 16 of
        // 16.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }

        // The second wind runs down whether he is at home or not.
        int wind = GodData.getTimer(player, TIMER_WIND);
        if (wind > 0) GodData.setTimer(player, TIMER_WIND, wind - 1);
        // Taken before the decrement, so the last tick with wind equal to 1 still counts as fresh.
        boolean fresh = wind > 0;

        Grace.keep(player, MobEffects.f_19606_, 0, fresh);
        Grace.keep(player, MobEffects.f_19596_, 0, fresh);
    }

    @Override
    public void revoke(ServerPlayer player) {
        Grace.clearModifier(player, Attributes.f_22276_, MARKED);
        // Removing the penalty raises Max Health back; this cap only matters when health is
        // somehow above it.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    /** Starts the second wind on every respawn. */
    @Override
    public void afterRespawn(ServerPlayer player, int tier) {
        GodData.setTimer(player, TIMER_WIND, SECOND_WIND);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.second_wind"));
    }

    @Override
    public boolean blocksTargeting(Mob mob, ServerPlayer player, int tier, boolean home) {
        // Undead are blocked at every tier, whether or not the price is charged.
        if (mob.m_6336_() == MobType.f_21641_) return true;
        // Nothing targets him during the first UNSEEN ticks of the second wind.
        return GodData.getTimer(player, TIMER_WIND) > SECOND_WIND - UNSEEN;
    }

    /** The undead strike him harder while the price is charged. */
    @Override
    public void takeDamage(LivingHurtEvent event, ServerPlayer player, int tier, boolean home) {
        if (!Prices.charged()) return;
        // Uses the attacker, not the direct source, so projectiles shot by undead count too.
        if (event.getSource().m_7639_() instanceof LivingEntity attacker
                && attacker.m_6336_() == MobType.f_21641_) {
            event.setAmount(event.getAmount() * UNDEAD_BONUS);
        }
    }

    /* ───────────────────────────── Muster ───────────────────────────── */

    /** Reach of the muster around him. */
    private static final double MUSTER_RANGE = 14.0;
    private static final int MUSTER_TICKS = 20 * 20;
    private static final int MUSTER_COOLDOWN = 1200;
    /** Ticks of the debuffs laid on mobs hunting him. */
    private static final int WITHER_TICKS = 120;

    @Override
    public int abilityCooldown() {
        return MUSTER_COOLDOWN;
    }

    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return false;

        // His last attacker; it can be null or out of range.
        LivingEntity enemy = player.m_21188_();
        for (Mob mob : level.m_45976_(Mob.class,
                player.m_20191_().m_82400_(MUSTER_RANGE))) {

            if (mob.m_6336_() == MobType.f_21641_) {
                // The undead are strengthened and sent after his last attacker.
                Grace.grant(mob, MobEffects.f_19600_, 0, MUSTER_TICKS);
                Grace.grant(mob, MobEffects.f_19596_, 0, MUSTER_TICKS);
                // A mob that is itself the attacker is not set against itself.
                if (enemy != null && enemy != mob && enemy.m_6084_()) {
                    mob.m_6710_(enemy);
                }
                continue;
            }

            // Only mobs currently targeting him are weakened; undead were handled above and never
            // reach here.
            if (mob.m_5448_() == player) {
                Grace.grant(mob, MobEffects.f_19615_, 1, WITHER_TICKS);
                Grace.grant(mob, MobEffects.f_19613_, 0, WITHER_TICKS);
            }
        }

        Grace.grant(player, MobEffects.f_19617_, 1, MUSTER_TICKS);

        level.m_8767_(ParticleTypes.f_123746_, player.m_20185_(), player.m_20186_() + 0.6,
                player.m_20189_(), 80, 2.2, 0.6, 2.2, 0.02);
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12404_, SoundSource.PLAYERS, 1.3f, 0.6f);
        level.m_5594_(null, player.m_20183_(),
                SoundEvents.f_12563_, SoundSource.PLAYERS, 0.4f, 1.6f);

        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.muster"));
        return true;
    }

    /* ────────────────────────────── Not Today ────────────────────────────── */

    @Override
    public boolean cheatDeath(LivingDeathEvent event, ServerPlayer player, int tier, boolean home) {
        // Tier V only.
        if (tier < 5) return false;

        long now = player.m_9236_().m_46467_();
        // The cooldown is set before the rescue, so the next death inside 24000 ticks of game time
        // is not cheated.
        if (!GodData.isReady(player, COOLDOWN_NOT_TODAY, now)) return false;
        GodData.setCooldown(player, COOLDOWN_NOT_TODAY, now, NOT_TODAY_COOLDOWN);

        // Half a heart, after which effects are cleared and the new boosts are granted.
        player.m_21153_(1.0f);
        // All effects are cleared first, including any grace effects; those come back on the next
        // tick.
        player.m_21219_();
        Grace.grant(player, MobEffects.f_19606_, 2, 5 * 20);
        Grace.grant(player, MobEffects.f_19605_, 1, 10 * 20);

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123746_, player.m_20185_(), player.m_20186_() + 1.6,
                    player.m_20189_(), 40, 0.5, 0.8, 0.5, 0.03);
            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_12404_, SoundSource.PLAYERS, 1.2f, 0.5f);
        }
        player.m_213846_(Component.m_237115_("message.deathreaper.not_today")
                .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        return true;
    }
}
