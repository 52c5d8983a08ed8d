package com.example.deathreaper.god.power;

import com.example.deathreaper.god.GodData;
import com.example.deathreaper.obelisk.ObeliskStructure;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;

/**
 * SATOR — the sky god's power.
 *
 * <ul>
 *   <li>Always: no fall damage and immunity to lightning.</li>
 *   <li>At home: faster, with jump boost, and in a storm critical hits may call down
 *       lightning; away, slower if prices are on.</li>
 *   <li>Tier 3: slow falling while sneaking in midair, and a push along his gaze while
 *       gliding in a storm at home.</li>
 *   <li>Tier 5: near an obelisk, {@link #useAbility} calls a storm.</li>
 * </ul>
 */
public final class SatorPower implements GodPower {
    /**
     * Two fixed UUIDs keep the home bonus and the away penalty as separate modifiers that can be
     * on together.
     */
    private static final UUID SKYBORNE =
            UUID.fromString("8d4f60a1-93cb-4e77-a2d5-11b3c4d5e6f7");
    private static final UUID ROOFED =
            UUID.fromString("8d4f60a1-93cb-4e77-a2d5-11b3c4d5e6f8");
    private static final double SKY_SPEED = 0.15;
    /** Speed penalty away from home. */
    private static final double ROOF_PENALTY = -0.10;

    /** Chance a critical hit calls a bolt, by tier. */
    private static final float[] STRIKE_CHANCE = {0.15F, 0.20F, 0.25F, 0.32F, 0.40F};

    private static final double DISCHARGE_RANGE = 32.0;
    private static final int DISCHARGE_COOLDOWN = 1200;
    private static final int STORM_COOLDOWN = 24000;
    private static final int STORM_DURATION = 12000;
    private static final String COOLDOWN_STORM = "storm";

    private static final int OBELISK_RANGE = 6;

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // Faster at home; slower away when prices apply.
        Grace.modifier(player, Attributes.f_22279_, SKYBORNE, "deathreaper:skyborne",
                SKY_SPEED, AttributeModifier.Operation.MULTIPLY_TOTAL, home);
        Grace.modifier(player, Attributes.f_22279_, ROOFED, "deathreaper:roofed",
                ROOF_PENALTY, AttributeModifier.Operation.MULTIPLY_TOTAL, !home && Prices.charged());

        // Speed II in a storm at home, Speed I otherwise at home.
        boolean storm = home && player.m_9236_().m_46471_();
        // -1 means no speed; max(0, …) keeps the amplifier valid when the effect is off.
        int speed = storm ? 1 : (home ? 0 : -1);
        Grace.keep(player, MobEffects.f_19596_, Math.max(0, speed), speed >= 0);
        Grace.keep(player, MobEffects.f_19603_, 0, home);
        // Strength in a storm at home, or anywhere at tier 5 under the second weather check.
        Grace.keep(player, MobEffects.f_19600_, 0,
                storm || (tier >= 5 && player.m_9236_().m_46470_()));
        // From tier 3, sneaking in midair (not gliding) floats him down.
        Grace.keep(player, MobEffects.f_19591_, 0, tier >= 3 && !player.m_20096_()
                && player.m_6144_() && !player.m_21255_());
        // From tier 3, a storm at home pushes his gliding along his gaze.
        if (tier >= 3 && player.m_21255_() && storm) {
            Vec3 gaze = player.m_20154_();
            // Adds 0.02 of the look vector each tick on top of current motion.
            player.m_20256_(player.m_20184_().m_82549_(gaze.m_82490_(0.02)));
        }
    }

    @Override
    public void revoke(ServerPlayer player) {
        Grace.clearModifier(player, Attributes.f_22279_, SKYBORNE);
        Grace.clearModifier(player, Attributes.f_22279_, ROOFED);
    }

    /** Cloud-walker: a man who can call the weather does not break his legs. */
    @Override
    public void fall(LivingFallEvent event, ServerPlayer player, int tier, boolean home) {
        // Zeroing and cancelling together stops any fall damage.
        event.setDamageMultiplier(0.0F);
        event.setDistance(0.0F);
        event.setCanceled(true);
    }

    /** A lightning-caller is not struck down by lightning. Type-immunity. */
    @Override
    public void incomingAttack(LivingAttackEvent event, ServerPlayer player, int tier, boolean home) {
        // Only lightning damage is cancelled; other attacks pass.
        if (event.getSource().m_276093_(DamageTypes.f_268450_)) {
            event.setCanceled(true);
        }
    }

    /**
     * At home in a storm, a critical hit may call a bolt onto the target; the chance
     * grows with tier.
     */
    @Override
    public void criticalHit(CriticalHitEvent event, ServerPlayer player, int tier, boolean home) {
        if (!home || !(player.m_9236_().m_46471_())) {
            return;
        }
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // Tier is clamped to 1..5 for the index, so tier 1 is 15% and tier 5 or above is 40%.
        float chance = STRIKE_CHANCE[Math.max(0, Math.min(4, tier - 1))];
        if (player.m_217043_().m_188501_() < chance) {
            strike(level, event.getTarget().m_20183_());
        }
    }

    /** Faith doubles in a storm at home and halves away from home. */
    @Override
    public double faithRate(ServerPlayer player, boolean home) {
        if (home && player.m_9236_().m_46471_()) {
            return 2.0;
        }
        return home ? 1.0 : 0.5;
    }

    // --- Active: Discharge ----------------------------------------------------------

    @Override
    public int abilityCooldown() {
        return DISCHARGE_COOLDOWN;
    }

    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        long now = level.m_46467_();

        // At tier 5 beside an obelisk, the ability calls a storm instead.
        if (tier >= 5 && nearObelisk(level, player.m_20183_())) {
            // The storm keeps its own cooldown, apart from discharge.
            if (!GodData.isReady(player, COOLDOWN_STORM, now)) {
                GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.storm_wait"));
                return false;
            }
            GodData.setCooldown(player, COOLDOWN_STORM, now, STORM_COOLDOWN);
            // Sets rain and thunder together for 12000 ticks with no clear time.
            level.m_8606_(0, STORM_DURATION, true, true);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12090_,
                    SoundSource.WEATHER, 2.0F, 0.8F);
            GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.storm"));
            return true;
        }

        // Needs open sky straight above the player.
        if (!level.m_45527_(player.m_20183_())) {
            GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.needs_sky"));
            return false;
        }
        BlockPos target = lookedAt(player);
        if (target == null) {
            return false;
        }
        strike(level, target);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.discharge"));
        return true;
    }

    /** Where his gaze lands, or the far end of it. */
    private static BlockPos lookedAt(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 far = eye.m_82549_(player.m_20154_().m_82490_(DISCHARGE_RANGE));
        BlockHitResult hit = player.m_9236_().m_45547_(new ClipContext(eye, far,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // A miss aims at the far end of the 32-block ray.
        return hit.m_6662_() == HitResult.Type.MISS
                ? BlockPos.m_274446_(far)
                : hit.m_82425_();
    }

    /** Spawns a real lightning bolt at {@code pos}. */
    private static void strike(ServerLevel level, BlockPos pos) {
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        // Creation can return null; then nothing is struck.
        if (bolt == null) {
            return;
        }
        bolt.m_20219_(Vec3.m_82539_(pos));
        level.m_7967_(bolt);
    }

    /** Whether an obelisk block lies within {@link #OBELISK_RANGE} of {@code centre}. */
    private static boolean nearObelisk(ServerLevel level, BlockPos centre) {
        // Scans a 13 × 13 × 13 cube, 2197 blocks, per use.
        for (BlockPos pos : BlockPos.m_121940_(centre.m_7918_(-OBELISK_RANGE, -OBELISK_RANGE, -OBELISK_RANGE),
                centre.m_7918_(OBELISK_RANGE, OBELISK_RANGE, OBELISK_RANGE))) {
            if (ObeliskStructure.isObelisk(level.m_8055_(pos))) {
                return true;
            }
        }
        return false;
    }
}
