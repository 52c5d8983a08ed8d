package com.example.deathreaper.god.power;

import com.example.deathreaper.god.GodData;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Сила EDGAR.
 * <p><b>Пассив:</b> под солнцем (если цена взимается) теряет скорость; крадучись, не плывя,
 * шагает быстрее. В домене держит скорость и ночное зрение, а присев там без тяжёлой брони —
 * уходит в тень, и первый удар из тени усилен.</p>
 * <p><b>Дар:</b> шаг сквозь стену по взгляду. <b>Подмена</b> (ступень 5): спасение от смерти
 * с отскоком по взгляду.</p>
 * <p><b>Вера:</b> на солнце копится вдвое медленнее, в домене — вдвое быстрее.</p>
 */
public final class EdgarPower implements GodPower {

    /**
     * Fixed UUIDs let the same modifier be found again each tick and removed in revoke; the two
     * differ only in the last digit and must stay distinct.
     */
    private static final UUID SUNLIT = UUID.fromString("a4b3c2d1-5e6f-4708-9a1b-2c3d4e5f6071");
    private static final UUID SOFT_STEP = UUID.fromString("a4b3c2d1-5e6f-4708-9a1b-2c3d4e5f6072");

    /**
     * MULTIPLY_TOTAL: -0.10 scales final speed by 0.9, so base speed 0.1 becomes 0.09.
     */
    private static final double SUN_PENALTY = -0.10;
    /**
     * MULTIPLY_TOTAL with 3.0 scales speed by 4, offsetting the vanilla sneak slowdown.
     */
    private static final double SNEAK_BONUS = 3.0;

    /** Множитель урона первого удара из тени. */
    private static final float AMBUSH = 2.2F;

    /**
     * Public so code outside this class can read it; nothing in this file uses it.
     */
    public static final double VISIBILITY = 0.5;

    /** Дальность шага сквозь стену. */
    private static final double STEP_RANGE = 8.0;
    /**
     * Ticks: 400 is 20 seconds at 20 ticks per second.
     */
    private static final int STEP_COOLDOWN = 400;

    /**
     * 12000 ticks is ten minutes at 20 ticks per second.
     */
    private static final int SWAP_COOLDOWN = 12000;
    private static final double SWAP_RANGE = 16.0;
    /**
     * Cooldown key in GodData; it must differ from the "ability_" keys GodAbility uses, so the
     * step and the save tick down separately.
     */
    private static final String COOLDOWN_SWAP = "substitution";

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // The sun penalty applies only when Prices.charged() also holds, while faithRate halves
        // faith in sunlight regardless.
        boolean sunlit = Domain.isInSunlight(player.m_9236_(), player.m_20183_());
        Grace.modifier(player, Attributes.f_22279_, SUNLIT, "deathreaper:sunlit", SUN_PENALTY,
                AttributeModifier.Operation.MULTIPLY_TOTAL, sunlit && Prices.charged());
        Grace.modifier(player, Attributes.f_22279_, SOFT_STEP, "deathreaper:soft_step", SNEAK_BONUS,
                AttributeModifier.Operation.MULTIPLY_TOTAL, player.m_6144_() && !player.m_6069_());
        // Amplifier 0 means level I; both effects are kept only while home is true.
        Grace.keep(player, MobEffects.f_19596_, 0, home);
        Grace.keep(player, MobEffects.f_19611_, 0, home);

        // Тень держится, пока игрок в домене крадётся, не бежит и не носит тяжёлую броню.
        ShadowVeil.set(player, wantsVeil(player, home));
    }

    /**
     * Sprinting breaks the veil even while crouched, so running cannot be ambushed from.
     */
    private static boolean wantsVeil(ServerPlayer player, boolean home) {
        return home && player.m_6144_() && !player.m_20142_() && !GodEffects.wearsHeavyArmour(player);
    }

    /**
     * Clears both speed modifiers whatever state they were in, so changing god leaves no leftover
     * speed change.
     */
    @Override
    public void revoke(ServerPlayer player) {
        Grace.clearModifier(player, Attributes.f_22279_, SUNLIT);
        Grace.clearModifier(player, Attributes.f_22279_, SOFT_STEP);
        ShadowVeil.forget(player);
    }

    /** Удар из тени усилен и снимает тень. */
    @Override
    public void dealDamage(LivingHurtEvent event, ServerPlayer player, LivingEntity target, int tier, boolean home) {
        // The multiplier applies once per veil: the veil is cleared right after, and tick sets it
        // again only while wantsVeil stays true.
        if (!ShadowVeil.isVeiled(player)) return;

        // A 5-damage hit becomes 11 (5 × 2.2).
        event.setAmount(event.getAmount() * AMBUSH);
        ShadowVeil.set(player, false);
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12228_, SoundSource.PLAYERS, 0.8F, 1.4F);
        }
    }

    /** На солнце вера копится вдвое медленнее, в домене — вдвое быстрее. */
    @Override
    public double faithRate(ServerPlayer player, boolean home) {
        // Sunlight is checked first, so inside the domain under sun the rate is 0.5, not 2.0.
        if (Domain.isInSunlight(player.m_9236_(), player.m_20183_())) return 0.5;
        return home ? 2.0 : 1.0;
    }

    /**
     * Returned to GodAbility, which stores the cooldown only after a successful step.
     */
    @Override
    public int abilityCooldown() {
        return STEP_COOLDOWN;
    }

    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        // Returns false so GodAbility starts no cooldown on a client level.
        if (!(player.m_9236_() instanceof ServerLevel level)) return false;

        Vec3 destination = throughTheWall(level, player, STEP_RANGE);
        // No free spot means no cooldown either, since false is returned.
        if (destination == null) {
            GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.no_room"));
            return false;
        }
        step(level, player, destination);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.shadow_step"));
        return true;
    }

    /**
     * Точка шага «сквозь стену»: идём по взгляду от {@code range} к двум блокам и берём самую
     * дальнюю, где свободны два блока и под ногами есть опора.
     */
    private static Vec3 throughTheWall(ServerLevel level, ServerPlayer player, double range) {
        // Normalised so each step of d is one block along the look vector.
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 from = player.m_20182_();

        // Farthest first: with range 8, candidates are 8, 7, ..., 2 blocks away, and the first
        // standable one wins, which lets the player pass through a wall.
        for (double d = range; d >= 2.0; d -= 1.0) {
            BlockPos pos = BlockPos.m_274446_(from.m_82549_(look.m_82490_(d)));
            if (isStandable(level, pos)) return Vec3.m_82539_(pos);
        }
        return null;
    }

    /**
     * Feet and head blocks must have empty collision shapes and the floor a non-empty one; a
     * partial block such as a slab counts as floor.
     */
    private static boolean isStandable(ServerLevel level, BlockPos pos) {
        BlockState feet = level.m_8055_(pos);
        BlockState head = level.m_8055_(pos.m_7494_());
        BlockState floor = level.m_8055_(pos.m_7495_());
        return feet.m_60812_(level, pos).m_83281_()
                && head.m_60812_(level, pos.m_7494_()).m_83281_()
                && !floor.m_60812_(level, pos.m_7495_()).m_83281_();
    }

    /**
     * Particles go out at the start point before the teleport and at the destination after it, so
     * both ends show.
     */
    private static void step(ServerLevel level, ServerPlayer player, Vec3 destination) {
        level.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                30, 0.3, 0.6, 0.3, 0.02);
        // Teleport targets the block centre from Vec3.atCenterOf, so y sits half a block above the
        // floor.
        player.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
        // Resets accumulated fall distance so the jump causes no fall damage.
        player.m_183634_();
        level.m_8767_(ParticleTypes.f_123762_, destination.f_82479_, destination.f_82480_ + 1.0, destination.f_82481_,
                30, 0.3, 0.6, 0.3, 0.02);
        level.m_5594_(null, BlockPos.m_274446_(destination),
                SoundEvents.f_11852_, SoundSource.PLAYERS, 0.7F, 1.4F);
    }

    /**
     * Ступень 5 — «Подмена»: вместо смерти игрок остаётся с единицей здоровья, по возможности
     * отскакивает по взгляду и получает невидимость и скорость.
     */
    @Override
    public boolean cheatDeath(LivingDeathEvent event, ServerPlayer player, int tier, boolean home) {
        // Below tier 5 the death goes ahead.
        if (tier < 5 || !(player.m_9236_() instanceof ServerLevel level)) return false;

        long now = level.m_46467_();
        // The cooldown is set before anything else, so it is spent even when no escape spot is
        // found.
        if (!GodData.isReady(player, COOLDOWN_SWAP, now)) return false;
        GodData.setCooldown(player, COOLDOWN_SWAP, now, SWAP_COOLDOWN);

        // Health is set to 1 (half a heart) instead of death.
        player.m_21153_(1.0F);

        // Twice the step range; with no spot the player stays in place but still survives.
        Vec3 escape = throughTheWall(level, player, SWAP_RANGE);
        if (escape != null) step(level, player, escape);

        Grace.grant(player, MobEffects.f_19609_, 0, 200);
        Grace.grant(player, MobEffects.f_19596_, 1, 200);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.substitution"));
        return true;
    }
}
