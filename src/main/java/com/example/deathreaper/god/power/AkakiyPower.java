package com.example.deathreaper.god.power;

import com.example.deathreaper.god.GodData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * The powers of Akakiy, the Fire God. His follower does not burn and swims in lava, but water hurts
 * him and time spent away from the Nether brings rejection.
 */
public final class AkakiyPower implements GodPower {

    private static final String TIMER_REJECTION = "rejection";
    private static final String TIMER_HEARTH = "hearth";
    private static final String COOLDOWN_ASHES = "ashes";

    /** Ticks away from home, by tier, before rejection sets in. */
    private static final int[] GRACE = {12000, 14400, 18000, 24000, 36000};
    /**
     * A new rejection stage begins every 2400 ticks past the grace period.
     */
    private static final int STAGE_TICKS = 2400;
    private static final int MAX_STAGE = 3;
    /**
     * Ticks of warmth by a fire needed before the rejection resets.
     */
    private static final int HEARTH_REQUIRED = 600;
    private static final int HEARTH_RADIUS = 3;
    private static final float STAGE_DAMAGE = 1.0F;
    private static final int STAGE_DAMAGE_INTERVAL = 100;

    /** Damage taken every second spent in water. */
    private static final float WATER_DAMAGE = 2.0F;
    private static final float FIRE_WEAPON_BONUS = 1.5F;
    private static final float NETHER_DAMAGE_BONUS = 1.2F;

    /** The chance, by tier, that a blow sets its target alight. */
    private static final float[] IGNITE_CHANCE = {0.25F, 0.35F, 0.45F, 0.52F, 0.60F};
    private static final int IGNITE_SECONDS = 5;

    /** Velocity of the dash along the look direction. */
    private static final double DASH_POWER = 1.6D;
    private static final int DASH_COOLDOWN = 600;
    private static final int ASHES_COOLDOWN = 144000;

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // He never burns.
        if (player.m_6060_()) {
            player.m_20095_();
        }

        // Kept at all times, at home or away.
        Grace.keep(player, MobEffects.f_19607_, 0, true);
        // Granted only at home.
        Grace.keep(player, MobEffects.f_19611_, 0, home);

        if (player.m_20077_()) {
            swimInLava(player);
        }

        // Stronger swiftness on soul ground from tier three, ordinary swiftness at home, none
        // otherwise.
        var speed = tier >= 3
                && (isOnSoulGround(player)) ? 1 : (home ? 0 : -1);
        Grace.keep(
                player, MobEffects.f_19596_, Math.max(0, speed), speed >= 0);

        tickRejection(player, tier, home);
    }

    /**
     * Lets the player move through lava quickly: horizontal motion is boosted, and he rises unless
     * sneaking, in which case he sinks.
     */
    private static void swimInLava(ServerPlayer player) {
        Vec3 motion = player.m_20184_();
        // Vertical speed is replaced each tick rather than added to, so rising and sinking stay at
        // a steady rate.
        var verticalSpeed = player.m_6144_() ? -0.14D : 0.06D;

        player.m_20334_(
                motion.f_82479_
                        * 1.55D,
                verticalSpeed,
                motion.f_82481_
                        * 1.55D);
        // Clears fall distance so leaving the lava after a drop deals no fall damage.
        player.m_183634_();
    }

    /**
     * Away from home the rejection timer grows, twice as fast in the rain. Once past the tier's grace
     * it comes in stages: weakness first, then slowness, then periodic damage. Spending enough time
     * by a fire resets it. Water always hurts.
     */
    private static void tickRejection(ServerPlayer player, int tier, boolean home) {
        // While the god's prices are not being charged, no rejection builds and any stage effects
        // are removed.
        if (!Prices.charged()) {
            clearStageEffects(player);
            return;
        }

        // Being home clears both timers, so leaving home starts the count again from zero.
        if (home) {
            GodData.setTimer(player, TIMER_REJECTION, 0);
            GodData.setTimer(player, TIMER_HEARTH, 0);
            clearStageEffects(player);
            return;
        }

        // Sitting long enough by a fire resets the rejection.
        if (nearHearth(player)) {
            int warmth = GodData.addTimer(player, TIMER_HEARTH, 1);
            if (warmth >= HEARTH_REQUIRED) {
                GodData.setTimer(player, TIMER_REJECTION, 0);
                GodData.setTimer(player, TIMER_HEARTH, 0);
                clearStageEffects(player);
                if (player.m_9236_() instanceof ServerLevel level) {
                    level.m_8767_(
                            ParticleTypes.f_123744_,
                            player.m_20185_(),
                            player.m_20186_() + 1.0D,
                            player.m_20189_(),
                            18,
                            0.4D,
                            0.6D,
                            0.4D,
                            0.02D);
                }
                GodEffects.say(player, Component.m_237115_("message.deathreaper.rejection_reset"));
            }
        } else {
            // Warmth must be gathered without a break; stepping away from the fire starts it over.
            GodData.setTimer(player, TIMER_HEARTH, 0);
        }

        // Rain doubles the rate.
        int rate = Domain.isRainingOn(player.m_9236_(), player.m_20183_()) ? 2 : 1;
        int elapsed = GodData.addTimer(player, TIMER_REJECTION, rate);
        // The tier is clamped into the table, so tier 0 uses the first grace and tiers above five
        // use the last. At tier one the grace is 12000 ticks.
        int over = elapsed - GRACE[Math.max(0, Math.min(GRACE.length - 1, tier - 1))];
        int stage = stageOf(over);

        // Snow, ice and powder snow slow him whatever the stage.
        BlockState below =
                player.m_9236_().m_8055_(player.m_20183_().m_7495_());
        boolean onCold = below.m_60713_(Blocks.f_50126_)
                || below.m_60713_(Blocks.f_50354_)
                || below.m_60713_(Blocks.f_50568_)
                || below.m_60713_(Blocks.f_50127_)
                || below.m_60713_(Blocks.f_152499_)
                || player.f_146808_;
        Grace.keep(player, MobEffects.f_19613_, 0, stage >= 1);
        Grace.keep(player, MobEffects.f_19597_, 0, stage >= 2 || onCold);

        // At the final stage he takes damage every 100 ticks, timed by the player's tick count.
        if (stage >= MAX_STAGE && player.f_19797_ % STAGE_DAMAGE_INTERVAL == 0) {
            player.m_6469_(player.m_269291_().m_269425_(), STAGE_DAMAGE);
        }
        // The stage message is sent only on the tick the stage rises, in rain too.
        if (stage > stageOf(over - rate)) {
            GodEffects.say(
                    player, Component.m_237110_("message.deathreaper.rejection_stage", stage));
        }

        // Water damage is dealt once every 20 ticks whatever the rejection state, even when the
        // timer has just been reset.
        if (player.m_20072_() && player.f_19797_ % 20 == 0) {
            player.m_6469_(player.m_269291_().m_269063_(), WATER_DAMAGE);
        }
    }

    /** The rejection stage for ticks past the grace. */
    private static int stageOf(int over) {
        // For example, 2500 ticks past grace gives 1 + 2500 / 2400 = stage 2, and the stage never
        // goes beyond 3.
        return over <= 0 ? 0 : Math.min(MAX_STAGE, 1 + over / STAGE_TICKS);
    }

    /** Soul sand, soul soil or any other soul-speed block under his feet. */
    private static boolean isOnSoulGround(ServerPlayer player) {
        return player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_204336_(BlockTags.f_13080_);
    }

    private static void clearStageEffects(ServerPlayer player) {
        Grace.keep(player, MobEffects.f_19613_, 0, false);
        Grace.keep(player, MobEffects.f_19597_, 0, false);
    }

    /** A flame in the hand, or a working fire within a few blocks. */
    private static boolean nearHearth(ServerPlayer player) {
        if (isFlame(player.m_21205_())
                || isFlame(player.m_21206_())) {
            return true;
        }
        Level level = player.m_9236_();
        BlockPos centre = player.m_20183_();
        // Searches a 7 by 5 by 7 box around the player, two blocks up and down.
        for (BlockPos pos :
                BlockPos.m_121940_(centre.m_7918_(-HEARTH_RADIUS, -2, -HEARTH_RADIUS),
                        centre.m_7918_(HEARTH_RADIUS, 2, HEARTH_RADIUS))) {
            if (isHearthBlock(level.m_8055_(pos))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isHearthBlock(BlockState state) {
        if (state.m_204336_(BlockTags.f_13076_)
                || state.m_60713_(Blocks.f_49991_)
                || state.m_60713_(Blocks.f_50450_)
                || state.m_60713_(Blocks.f_50681_)) {
            return true;
        }
        if (state.m_60713_(Blocks.f_50683_)
                || state.m_60713_(Blocks.f_50684_)) {
            // A campfire counts only while lit.
            return state.m_61143_(CampfireBlock.f_51227_);
        }
        if (state.m_60713_(Blocks.f_50094_)
                || state.m_60713_(Blocks.f_50620_)
                || state.m_60713_(Blocks.f_50619_)) {

            // A furnace-type block counts only while lit.
            return state.m_61143_(AbstractFurnaceBlock.f_48684_);
        }
        return false;
    }

    private static boolean isFlame(ItemStack stack) {
        return stack.m_150930_(Items.f_42000_)
                || stack.m_150930_(Items.f_42053_)
                || stack.m_150930_(Items.f_42778_)
                || stack.m_150930_(Items.f_42409_)
                || stack.m_150930_(Items.f_42613_)
                || stack.m_150930_(Items.f_42781_)
                || stack.m_150930_(Items.f_42782_)
                || stack.m_150930_(Items.f_42448_)
                || stack.m_150930_(Items.f_42258_);
    }

    @Override
    public void incomingAttack(LivingAttackEvent event, ServerPlayer player, int tier, boolean home) {
        // Cancelling the attack stops the damage before it is dealt.
        if (event.getSource().m_269533_(DamageTypeTags.f_268745_)
                || event.getSource().m_276093_(DamageTypes.f_268434_)) {
            event.setCanceled(true);
        }
    }

    /**
     * Swords, bows, crossbows and arrows hit harder, every blow hits harder at home, and a blow may
     * set the target alight with a chance that grows with the tier.
     */
    @Override
    public void dealDamage(LivingHurtEvent event, ServerPlayer player, LivingEntity target, int tier, boolean home) {
        var weapon = player.m_21205_();
        boolean fireWeapon =
                weapon.m_41720_() instanceof SwordItem
                        || weapon.m_41720_() instanceof BowItem
                        || weapon.m_41720_() instanceof CrossbowItem
                        || event.getSource().m_7640_() instanceof AbstractArrow;
        // Both bonuses multiply together, so a sword blow at home deals 1.5 * 1.2 = 1.8 times as
        // much.
        if (fireWeapon) {
            event.setAmount(event.getAmount() * FIRE_WEAPON_BONUS);
        }
        if (home) {
            event.setAmount(event.getAmount() * NETHER_DAMAGE_BONUS);
        }
        // The tier is clamped the same way as for grace, so tier five and above has a 60% chance.
        if (player.m_217043_().m_188501_() < IGNITE_CHANCE[Math.max(0, Math.min(IGNITE_CHANCE.length - 1, tier - 1))]) {
            target.m_20254_(IGNITE_SECONDS);
        }
    }

    /** Nether creatures leave him alone. */
    @Override
    public boolean blocksTargeting(Mob mob, ServerPlayer player, int tier, boolean home) {
        return mob instanceof Blaze
                || mob instanceof MagmaCube
                || mob instanceof Hoglin
                || mob instanceof AbstractPiglin
                || mob.m_6095_() == EntityType.f_20482_
                || mob.m_6095_() == EntityType.f_20500_;
    }

    /** Faith grows faster at home. */
    @Override
    public double faithRate(ServerPlayer player, boolean home) {
        return home ? 2.0D : 0.5D;
    }

    /** A dash forward through his fire. */
    @Override
    public int abilityCooldown() {
        return DASH_COOLDOWN;
    }

    /**
     * Dashes along the look direction, leaving a trail of flame, and sets alight everything within
     * eight blocks.
     */
    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        // Always some lift, so the dash does not drag along the ground.
        Vec3 look = player.m_20154_().m_82541_();
        // The vertical speed is at least 0.25 even when looking down.
        player.m_20334_(
                look.f_82479_ * DASH_POWER, Math.max(0.25D, look.f_82480_ * DASH_POWER), look.f_82481_
                        * DASH_POWER);
        // Marks the motion as changed so the new velocity is sent to the client.
        player.f_19864_ = true;
        player.m_183634_();

        for (int i = 0; i < 24; i++) {
            // Spreads the 24 particle bursts evenly along the first eight blocks of the look
            // direction.
            double t = i / 24.0D * 8.0D;
            level.m_8767_(
                    ParticleTypes.f_123744_,
                    player.m_20185_()
                            + look.f_82479_
                                    * t,
                    player.m_20186_() + 0.5D + look.f_82480_ * t,
                    player.m_20189_() + look.f_82481_ * t,
                    2,
                    0.15D,
                    0.15D,
                    0.15D,
                    0.01D);
        }
        level.m_6443_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(8.0D),
                        creature -> creature != player)
                .forEach(creature -> creature.m_20254_(5));
        level.m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11705_,
                SoundSource.PLAYERS,
                1.0F,
                0.7F);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.dash"));
        return true;
    }

    /**
     * From tier five, and only at home, he rises from his ashes instead of dying, setting alight
     * everything close by. This has a long cooldown.
     */
    @Override
    public boolean cheatDeath(LivingDeathEvent event, ServerPlayer player, int tier, boolean home) {
        // Both conditions must hold; otherwise death goes ahead as normal.
        if (tier < 5 || !home) {
            return false;
        }
        long now = player.m_9236_().m_46467_();
        if (!GodData.isReady(player, COOLDOWN_ASHES, now)) {
            return false;
        }
        // The cooldown starts before the revival, so nothing later in this method can let the
        // revival happen twice.
        GodData.setCooldown(player, COOLDOWN_ASHES, now, ASHES_COOLDOWN);
        // Health is set straight to one and effects are cleared before the protective effects are
        // given.
        player.m_21153_(1.0F);
        player.m_21219_();
        Grace.grant(player, MobEffects.f_19607_, 0, 600);
        Grace.grant(player, MobEffects.f_19606_, 1, 200);
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(
                    ParticleTypes.f_123756_,
                    player.m_20185_(),
                    player.m_20186_() + 1.0D,
                    player.m_20189_(),
                    60,
                    1.2D,
                    1.0D,
                    1.2D,
                    0.1D);
            level.m_5594_(
                    null,
                    player.m_20183_(),
                    SoundEvents.f_11703_,
                    SoundSource.PLAYERS,
                    1.2F,
                    0.6F);
            level.m_6443_(
                            LivingEntity.class,
                            player.m_20191_().m_82400_(5.0D),
                            creature -> creature != player)
                    .forEach(creature -> creature.m_20254_(8));
        }
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.ashes"));
        return true;
    }
}
