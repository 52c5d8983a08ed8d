package com.example.deathreaper.god.power;

import com.example.deathreaper.god.GodData;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

/**
 * PATSANOID — the war god's power.
 *
 * <ul>
 *   <li>Always: faster attacks, knockback resistance (full while raging), stronger melee
 *       that grows with blood-rush stacks, and shields that never take damage and
 *       recover quickly.</li>
 *   <li>Kills reset his hunger and build blood-rush; with prices on, too long without a
 *       kill brings weakness and mining fatigue.</li>
 *   <li>Tier 3: kills heal him.</li>
 *   <li>Tier 5: {@link #useAbility} rages instead of crying when rage is ready.</li>
 * </ul>
 */
public final class PatsanoidPower implements GodPower {
    /**
     * Fixed UUIDs let each tick find and replace the same modifier instead of stacking new ones.
     */
    private static final UUID FIGHTER_SPEED =
            UUID.fromString("f3a91c22-4b6e-4d8a-9f10-2c3d4e5f6a71");
    private static final UUID FIGHTER_KNOCKBACK =
            UUID.fromString("f3a91c22-4b6e-4d8a-9f10-2c3d4e5f6a72");
    /**
     * The base melee multiplier; stacks and rage add to it in dealDamage.
     */
    private static final float MELEE_BONUS = 1.18F;
    /** Per blood-rush stack. */
    private static final float STACK_BONUS = 0.08F;
    private static final double ATTACK_SPEED_BONUS = 0.15;

    /**
     * While raging the modifier becomes 1.0, full resistance, instead of this value.
     */
    private static final double KNOCKBACK_RESIST = 0.5;
    /** Ticks without a kill before hunger sets in (about five minutes). */
    private static final int HUNGER_TIME = 6_000;
    private static final String TIMER_HUNGER = "war_hunger";
    private static final float KILL_HEAL = 2.0F;

    private static final float RAGE_HEAL = 4.0F;

    /** The cry: nearby mobs turn on him. */
    private static final int CRY_TICKS = 200;
    private static final int CRY_RANGE = 8;
    private static final int CRY_COOLDOWN = 2400;

    /** Tier 5 rage. */
    private static final int RAGE_TICKS = 300;
    private static final int RAGE_COOLDOWN = 6000;
    private static final String TIMER_RAGE = "rage";
    private static final String COOLDOWN_RAGE = "rage";

    /** Shortened shield cooldown, in ticks. */
    private static final int SHIELD_COOLDOWN = 50;
    /**
     * Holds players whose current shield cooldown was already cut, so the cut applies once per
     * cooldown.
     */
    private static final Set<UUID> SHORTENED = new HashSet<>();

    /**
     * Faith awards per kill class.
     */
    public static final double FAITH_PER_KILL = 1.0;
    public static final double FAITH_STRONG_KILL = 3.0;
    public static final double FAITH_BOSS_KILL = 25.0;

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // Active everywhere, home or not.
        Grace.modifier(player, Attributes.f_22283_, FIGHTER_SPEED, "deathreaper:war_speed",
                ATTACK_SPEED_BONUS, AttributeModifier.Operation.MULTIPLY_TOTAL, true);
        // Recomputed every tick, so the value follows rage as it starts and ends.
        Grace.modifier(player, Attributes.f_22278_, FIGHTER_KNOCKBACK,
                "deathreaper:war_footing", inRage(player) ? 1.0 : KNOCKBACK_RESIST,
                AttributeModifier.Operation.ADDITION, true);

        // Held only while blood-rush is at 3 stacks or more.
        Grace.keep(player, MobEffects.f_19600_, 0, WarSpirit.stacks(player) >= 3);

        tickHunger(player);
        tickRage(player);
        tickShield(player);
    }

    /** Counts ticks since the last kill; kills and respawning reset it. */
    private static void tickHunger(ServerPlayer player) {
        // The timer rises by one each tick and only a kill or respawn sets it back to 0.
        int ticksSinceKill = GodData.addTimer(player, TIMER_HUNGER, 1);
        // Both effects need prices on and more than 6000 ticks since the last kill.
        boolean starving = Prices.charged() && ticksSinceKill > HUNGER_TIME;
        Grace.keep(player, MobEffects.f_19613_, 0, starving);
        Grace.keep(player, MobEffects.f_19599_, 0, starving);
    }

    private static void tickRage(ServerPlayer player) {
        // Counts down one per tick and stops at 0, which is what inRage reads.
        int remaining = GodData.getTimer(player, TIMER_RAGE);
        if (remaining > 0) {
            GodData.setTimer(player, TIMER_RAGE, remaining - 1);
        }
    }

    static boolean inRage(ServerPlayer player) {
        return GodData.getTimer(player, TIMER_RAGE) > 0;
    }

    /** Cuts each new shield cooldown down to {@link #SHIELD_COOLDOWN} ticks, once. */
    private static void tickShield(ServerPlayer player) {
        // A cooldown ending clears the mark, so the next cooldown gets shortened again.
        boolean onCooldown = player.m_36335_().m_41519_(Items.f_42740_);
        if (!onCooldown) {
            SHORTENED.remove(player.m_20148_());
            return;
        }
        // add returns false if already marked, so a cooldown is overwritten only once; doing it
        // every tick would hold it at 50.
        if (SHORTENED.add(player.m_20148_())) {
            player.m_36335_().m_41524_(Items.f_42740_, SHIELD_COOLDOWN);
        }
    }

    @Override
    public void revoke(ServerPlayer player) {
        Grace.clearModifier(player, Attributes.f_22283_, FIGHTER_SPEED);
        Grace.clearModifier(player, Attributes.f_22278_, FIGHTER_KNOCKBACK);
        // Clears the shield mark so a later grant starts unmarked.
        SHORTENED.remove(player.m_20148_());
        WarSpirit.forget(player);
    }

    // --- His blows -------------------------------------------------------------------

    @Override
    public void dealDamage(LivingHurtEvent event, ServerPlayer player, LivingEntity target, int tier, boolean home) {
        // Any hit he lands keeps blood-rush alive, ranged ones included, before the melee filter.
        WarSpirit.mark(player);
        // Melee only: bows, crossbows and arrows get no bonus.
        if (isRanged(player.m_21205_()) || event.getSource().m_7640_() instanceof AbstractArrow) {
            return;
        }
        // With 2 stacks: 1.18 + 0.08 × 2 = 1.34, and 1.84 while raging.
        float mult = MELEE_BONUS + STACK_BONUS * WarSpirit.stacks(player);
        if (inRage(player)) {
            mult += 0.5F;
        }
        event.setAmount(event.getAmount() * mult);
    }

    private static boolean isRanged(ItemStack stack) {
        return stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem;
    }

    @Override
    public void takeDamage(LivingHurtEvent event, ServerPlayer player, int tier, boolean home) {
        // Hits are what keep blood-rush alive.
        WarSpirit.mark(player);
    }

    /** Blocking never damages his shield. */
    @Override
    public void shieldBlock(ShieldBlockEvent event, ServerPlayer player, int tier, boolean home) {
        event.setShieldTakesDamage(false);
    }

    /** A kill resets hunger, adds blood-rush stacks and, while raging or from tier 3, heals. */
    @Override
    public void killed(ServerPlayer player, LivingEntity victim, int tier, boolean home) {
        GodData.setTimer(player, TIMER_HUNGER, 0);
        // Each kill adds tier + 1 stacks, so a tier 3 kill adds 4.
        int stacks = WarSpirit.addStack(player, tier + 1);
        // Raging heals 4 instead of the tier 3 heal of 2; they never add together.
        if (inRage(player)) {
            player.m_5634_(RAGE_HEAL);
        } else if (tier >= 3) {
            player.m_5634_(KILL_HEAL);
        }
        if (stacks > 1) {
            GodEffects.say(player, Component.m_237110_("message.deathreaper.blood_rush", stacks));
        }
    }

    // --- Active: The Cry ----------------------------------------------------------

    @Override
    public int abilityCooldown() {
        return CRY_COOLDOWN;
    }

    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        long now = level.m_46467_();
        // Rage only replaces the cry if its own cooldown is ready; otherwise he falls back to the
        // cry.
        if (tier >= 5 && GodData.isReady(player, COOLDOWN_RAGE, now)) {
            GodData.setCooldown(player, COOLDOWN_RAGE, now, RAGE_COOLDOWN);
            GodData.setTimer(player, TIMER_RAGE, RAGE_TICKS);
            Grace.grant(player, MobEffects.f_19600_, 1, RAGE_TICKS);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_215769_,
                    SoundSource.PLAYERS, 1.0F, 1.2F);
            GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.rage"));
            return true;
        }

        // The cry grants its effects first, then draws the mobs.
        Grace.grant(player, MobEffects.f_19600_, 0, CRY_TICKS);
        Grace.grant(player, MobEffects.f_19606_, 0, CRY_TICKS);
        // Every nearby mob not already after him turns on him.
        level.m_6443_(Mob.class,
                        player.m_20191_().m_82400_(CRY_RANGE),
                        mob -> mob.m_5448_() != player)
                .forEach(mob -> mob.m_6710_(player));
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12363_,
                SoundSource.PLAYERS, 1.0F, 1.0F);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.cry"));
        return true;
    }

    // --- Death --------------------------------------------------------------------

    @Override
    public void afterRespawn(ServerPlayer player, int tier) {
        // Respawning resets his hunger.
        GodData.setTimer(player, TIMER_HUNGER, 0);
    }
}
