package com.example.deathreaper.god.power;

import com.example.deathreaper.god.GodData;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.animal.Dolphin;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Power of the Merman.
 *
 * <h3>Water</h3>
 * <ul>
 *   <li>Swims faster (Swim Speed +80%).</li>
 *   <li>His air is refilled underwater: without limit at home, for a limited
 *       time elsewhere.</li>
 *   <li>Thrown tridents bite 5 harder.</li>
 *   <li>Never targeted by dolphins or turtles.</li>
 *   <li>Mining underwater is not slowed, as if he had Aqua Affinity.</li>
 * </ul>
 *
 * <h3>Dryness</h3>
 * While the price is charged, time spent out of the water accrues (twice as
 * fast in the wastes), and past a limit that grows with the tier it brings
 * lasting debuffs until he is wet again.
 *
 * <h3>The wave — ultimate</h3>
 * Every non-player creature within eight blocks that is not his own is hurt
 * and flung away, and the blocks around him are reshaped.
 */
public final class GoshaPower implements GodPower {

    /**
     * Fixed id of the swim-speed modifier, so each tick's Grace.modifier call finds and keeps the
     * one already applied instead of stacking a new one, and revoke can remove it.
     */
    private static final UUID SWIMMER =
            UUID.fromString("2b7c8e40-1f5d-4a92-8c31-6d7e8f901a2b");
    /**
     * With MULTIPLY_TOTAL, 0.8 multiplies the final swim speed by 1.8.
     */
    private static final double SWIM_BONUS = 0.8;

    /** Ticks of refilled air while submerged away from his home. */
    private static final int EXTRA_BREATH = 600;

    /** Rides on every trident of his. */
    private static final float TRIDENT_BONUS = 5f;

    /** Ticks out of water before the dryness sets in, by tier. */
    private static final int[] DRY_TIME = {
            9_600,
            10_800,
            12_000,
            14_400,
            18_000
    };

    /**
     * Per-player timer names in GodData; the breath and drying counters are kept apart so leaving
     * the water resets one without the other.
     */
    private static final String TIMER_DRY = "drying";
    private static final String TIMER_BREATH = "breath";

    /**
     * Refills his air while submerged. At home the refill is free; elsewhere
     * it lasts for {@link #EXTRA_BREATH} ticks, after which ordinary drowning
     * follows.
     */
    private static void tickBreath(ServerPlayer player, boolean home, boolean submerged) {
        // Leaving the water resets the away-from-home allowance, so every dive starts with the
        // full EXTRA_BREATH ticks again.
        if (!submerged) {
            GodData.setTimer(player, TIMER_BREATH, 0);
            return;
        }
        if (home) {
            player.m_20301_(player.m_6062_());
            return;
        }
        // Counts ticks submerged away from home; from tick 601 on the air is no longer topped up
        // and drains as usual.
        int used = GodData.addTimer(player, TIMER_BREATH, 1);
        if (used <= EXTRA_BREATH) player.m_20301_(player.m_6062_());
    }

    /** Accrues dryness while the price is charged and he is out of the water. */
    private static void tickDrying(ServerPlayer player, int tier) {
        // With the price not charged, dryness neither accrues nor clears, and the timer keeps
        // whatever value it had.
        if (!Prices.charged()) return;
        // Any contact with water or rain counts as wet here, not only full submersion.
        if (player.m_20071_()) {
            if (GodData.getTimer(player, TIMER_DRY) > 0) {
                // Reaching water again lifts it at once.
                GodData.setTimer(player, TIMER_DRY, 0);
                // Amplifier 0 with active false removes only the hidden ambient debuffs that
                // Grace.keep set, not the same effects gained elsewhere.
                Grace.keep(player, MobEffects.f_19597_, 0, false);
                Grace.keep(player, MobEffects.f_19599_, 0, false);
            }
            return;
        }
        // The wastes dry him out twice as fast.
        int rate = Domain.isWasteland(player.m_9236_(), player.m_20183_()) ? 2 : 1;
        int dry = GodData.addTimer(player, TIMER_DRY, rate);
        // Tier is clamped to 1..5 before indexing, so tier 0 uses 9,600 ticks and tier 7 uses
        // 18,000; at tier 3 the debuffs start once dry passes 12,000.
        boolean parched = dry > DRY_TIME[Math.max(0, Math.min(DRY_TIME.length - 1, tier - 1))];
        Grace.keep(player, MobEffects.f_19597_, 0, parched);
        Grace.keep(player, MobEffects.f_19599_, 0, parched);
        // Roughly once a minute while parched. With rate 2 the timer only lands on multiples of
        // 1200 if it started on an even value.
        if (parched && dry % 1200 == 0) {
            GodEffects.say(player, Component.m_237115_("message.deathreaper.drying"));
        }
    }

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // The sea flows faster under him.
        Grace.modifier(player, ForgeMod.SWIM_SPEED.get(), SWIMMER,
                "deathreaper:swimmer", SWIM_BONUS,
                AttributeModifier.Operation.MULTIPLY_TOTAL, true);

        // Eyes inside water, which is stricter than the wetness check used for drying.
        boolean submerged = player.m_204029_(FluidTags.f_13131_);

        tickBreath(player, home, submerged);

        Grace.keep(player, MobEffects.f_19596_, 0, home);
        // Like breath, the submerged-only effects are dropped as soon as his eyes leave the water.
        Grace.keep(player, MobEffects.f_19611_, 0, submerged);
        Grace.keep(player, MobEffects.f_19592_, 0, tier >= 5 && home);

        tickDrying(player, tier);
        // Runs every tick so a wave started by useAbility keeps animating after the call returns.
        tickWave(player);
    }

    @Override
    public void revoke(ServerPlayer player) {
        Grace.clearModifier(player, ForgeMod.SWIM_SPEED.get(), SWIMMER);
    }

    private static final double WAVE_RANGE = 8.0;
    private static final double WAVE_PUSH = 1.4;
    private static final int WAVE_COOLDOWN = 900;

    /** Damage of the wave at tier IV, and what each tier adds or takes away. */
    private static final float WAVE_DAMAGE_BASE = 8f;
    private static final float WAVE_DAMAGE_PER_TIER = 2f;

    /** How long the ring takes to reach its full width and break. */
    private static final int WAVE_TICKS = 16;
    private static final String TIMER_WAVE = "wave";

    @Override
    public int abilityCooldown() {
        return WAVE_COOLDOWN;
    }

    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return false;

        // Linear in tier around tier IV: tier 1 gives 2, tier 4 gives 8, tier 5 gives 10; tier 0
        // would give 0.
        float damage = WAVE_DAMAGE_BASE + WAVE_DAMAGE_PER_TIER * (tier - 4);
        Vec3 centre = player.m_20182_();

        // The box search is a cube, and the squared-distance test trims it to a sphere of radius
        // 8.
        List<LivingEntity> caught = level.m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(WAVE_RANGE),
                e -> e != player && !(e instanceof Player)
                        && !isFriendly(player, e)
                        && e.m_20238_(centre) <= WAVE_RANGE * WAVE_RANGE);

        for (LivingEntity e : caught) {
            Vec3 away = e.m_20182_().m_82546_(centre);
            // Horizontal length only. The floor keeps a creature standing on his exact spot from
            // dividing by zero.
            double len = Math.max(0.001, away.m_165924_());
            e.m_6469_(level.m_269111_().m_269104_(player, player), damage);
            // The push is horizontal and normalised, so every creature gets 1.4 sideways whatever
            // its distance, plus a fixed 0.5 upward.
            e.m_5997_(away.f_82479_ / len * WAVE_PUSH, 0.5, away.f_82481_ / len * WAVE_PUSH);
            // Marks the velocity as changed so the knockback is sent to clients.
            e.f_19864_ = true;
            e.m_20095_();
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 1, false, true));
        }

        // The blocks around the caster are reshaped as well.
        BlockPos centrePos = player.m_20183_();
        // An 11 by 5 by 11 box around his feet, wider sideways than it is tall.
        for (BlockPos pos : BlockPos.m_121940_(
                centrePos.m_7918_(-5, -2, -5), centrePos.m_7918_(5, 2, 5))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_204336_(BlockTags.f_13076_)) {
                level.m_7471_(pos, false);
            } else if (state.m_60819_().m_192917_(Fluids.f_76195_)
                    && state.m_60819_().m_76170_()) {
                level.m_46597_(pos, Blocks.f_50080_.m_49966_());
            }
        }

        // The ring carries on after this tick, walking outward for WAVE_TICKS.
        GodData.setTimer(player, TIMER_WAVE, WAVE_TICKS);

        // A one-shot burst at the moment of casting, separate from the ring that tickWave draws.
        level.m_8767_(ParticleTypes.f_123772_, player.m_20185_(), player.m_20186_() + 1.0,
                player.m_20189_(), 60, 1.5, 0.8, 1.5, 0.15);
        level.m_5594_(null, centrePos, SoundEvents.f_12278_, SoundSource.PLAYERS, 1.2f, 0.7f);
        level.m_5594_(null, centrePos, SoundEvents.f_11824_, SoundSource.PLAYERS, 0.9f, 1.4f);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.wave"));
        return true;
    }

    /** Riders, his own vehicle and his tamed animals are spared by the wave. */
    private static boolean isFriendly(ServerPlayer player, LivingEntity entity) {
        // Spared when it rides with or carries the caster, or when it is a tame animal whose owner
        // UUID is his.
        if (!entity.m_20365_(player) && entity.m_20202_() != player) {
            return entity instanceof TamableAnimal tame && player.m_20148_().equals(tame.m_21805_());
        }
        return true;
    }

    /** One ring of it per tick, walked out to the full width before it
     *  breaks. */
    private static void tickWave(ServerPlayer player) {
        // The timer counts down from WAVE_TICKS, so left goes 16 to 1 and the ring grows from
        // there.
        int left = GodData.getTimer(player, TIMER_WAVE);
        if (left <= 0) return;
        GodData.setTimer(player, TIMER_WAVE, left - 1);

        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // t runs 0 to 15/16 and never reaches 1, so the largest radius is 0.6 + 7.5 = 8.1.
        double t = (WAVE_TICKS - left) / (double) WAVE_TICKS;
        double radius = 0.6 + t * WAVE_RANGE;
        double y = player.m_20186_() + 0.15;

        // A ring thickens as it travels.
        int count = (int) Math.max(16, radius * 10);

        // The crest itself.
        Sigil.ring(level, ParticleTypes.f_123769_, player.m_20185_(), y,
                player.m_20189_(), radius, count, 0.08);
        // And the water it throws up behind it.
        Sigil.ring(level, ParticleTypes.f_123795_, player.m_20185_(), y + 0.4,
                player.m_20189_(), radius - 0.3, count / 2, 0.05);
        // Every third tick the spray is drawn higher and with a third as many points.
        if (left % 3 == 0) {
            Sigil.ring(level, ParticleTypes.f_123804_, player.m_20185_(), y + 1.1,
                    player.m_20189_(), radius, count / 3, 0.0);
        }
    }

    @Override
    public double faithRate(ServerPlayer player, boolean home) {
        return 1.0;
    }

    @Override
    public boolean blocksTargeting(Mob mob, ServerPlayer player, int tier, boolean home) {
        return mob instanceof Dolphin || mob instanceof Turtle;
    }

    @Override
    public void breakSpeed(PlayerEvent.BreakSpeed event, Player player, int tier, boolean home) {
        if (!player.m_204029_(FluidTags.f_13131_)) return;
        // Players who already have Aqua Affinity get nothing extra.
        if (EnchantmentHelper.m_44934_(player)) return;
        // Cancels the underwater mining slowdown for those without Aqua Affinity.
        event.setNewSpeed(event.getNewSpeed() * 5f);
    }

    @Override
    public void dealDamage(LivingHurtEvent event, ServerPlayer player, LivingEntity target, int tier, boolean home) {
        // Checks the direct cause, so only the thrown trident counts, not a melee hit with it.
        if (event.getSource().m_7640_() instanceof ThrownTrident) {
            event.setAmount(event.getAmount() + TRIDENT_BONUS);
        }
    }
}
