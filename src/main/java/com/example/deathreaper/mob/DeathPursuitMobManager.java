package com.example.deathreaper.mob;

import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.effect.DeathPursuitManager;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Everything about the mobs themselves: tagging them, the sunburn behaviour,
 * and deciding whom they chase.
 *
 * <p>Mobs are identified by a persistent-data NBT tag
 * ({@code DeathPursuitMob}) rather than a registered entity type, so there is
 * no new spawn egg, no renderer, and no client-side involvement at all. They
 * are ordinary hostiles who happen to be on someone's tail.
 */
public final class DeathPursuitMobManager {

    /** Stable UUID so the modifier is never added twice. */
    private static final UUID FOLLOW_RANGE_MODIFIER = UUID.fromString("6f2f1c4a-9d5b-4f4e-9a3c-2b1d0e7a5c11");
    /**
     * Shares its leading digits with the follow-range id but differs in the last, so both
     * modifiers can live on one mob and be removed independently.
     */
    private static final UUID SPEED_MODIFIER = UUID.fromString("6f2f1c4a-9d5b-4f4e-9a3c-2b1d0e7a5c12");
    private static final String MODIFIER_NAME_FOLLOW = "deathreaper.pursuit.follow_range";
    private static final String MODIFIER_NAME_SPEED = "deathreaper.pursuit.speed";

    /** If a mob was hurt this recently it is busy fighting back - leave it alone. */
    private static final int RECENT_COMBAT_TICKS = 100;

    /**
     * Static helpers only; never instantiated.
     */
    private DeathPursuitMobManager() {}

    // ----------------------------------------------------------------- tagging

    public static boolean isPursuitMob(Entity entity) {
        return entity.getPersistentData().m_128471_("DeathPursuitMob");
    }

    /** The player this mob owes its allegiance to, or {@code null}. */
    public static UUID getOwner(Entity entity) {
        CompoundTag tag = entity.getPersistentData();
        // Returns null when the owner entry is absent, which tickMob treats as a lost link and
        // clears the tag.
        return tag.m_128403_("DeathPursuitOwner") ? tag.m_128342_("DeathPursuitOwner") : null;
    }

    /**
     * Order matters: the tag and owner are written before applyTraits, and the owner is made the
     * target immediately so the mob does not wait for the first retarget interval.
     */
    public static void markAsPursuitMob(Mob mob, ServerPlayer owner) {
        CompoundTag tag = mob.getPersistentData();
        tag.m_128379_("DeathPursuitMob", true);
        tag.m_128362_("DeathPursuitOwner", owner.m_20148_());
        applyTraits(mob);
        mob.m_6710_(owner);
    }

    /** Idempotent - safe to call on a mob that already has the traits. */
    public static void applyTraits(Mob mob) {
        double followBonus = ModConfig.COMMON.mobFollowRangeBonus.get();
        if (followBonus > 0.0D) {
            addModifier(mob, Attributes.f_22277_, FOLLOW_RANGE_MODIFIER, MODIFIER_NAME_FOLLOW, followBonus);
        }
        double speedBonus = ModConfig.COMMON.mobSpeedBonus.get();
        if (speedBonus > 0.0D) {
            addModifier(mob, Attributes.f_22279_, SPEED_MODIFIER, MODIFIER_NAME_SPEED, speedBonus);
        }
        // Marks that traits were applied even when both bonuses are zero and no modifier was
        // added.
        mob.getPersistentData().m_128379_("DeathPursuitTraits", true);
    }

    /** Strip every trace of the tag. Used on cleanup and on detaching a mob. */
    public static void clearTraits(Mob mob) {
        CompoundTag tag = mob.getPersistentData();
        // Sets the flag to false rather than removing it, so isPursuitMob reads false either way.
        tag.m_128379_("DeathPursuitMob", false);
        tag.m_128473_("DeathPursuitOwner");
        tag.m_128473_("DeathPursuitTraits");
        removeModifier(mob, Attributes.f_22277_, FOLLOW_RANGE_MODIFIER);
        removeModifier(mob, Attributes.f_22279_, SPEED_MODIFIER);
    }

    private static void addModifier(Mob mob, net.minecraft.world.entity.ai.attributes.Attribute attribute,
                                    UUID id, String name, double amount) {
        AttributeInstance instance = mob.m_21051_(attribute);
        // Skipping an existing id keeps repeated calls from stacking the bonus; a mob without the
        // attribute is silently left alone.
        if (instance == null || instance.m_22111_(id) != null) {
            return;
        }
        instance.m_22125_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
    }

    private static void removeModifier(Mob mob, net.minecraft.world.entity.ai.attributes.Attribute attribute, UUID id) {
        AttributeInstance instance = mob.m_21051_(attribute);
        if (instance != null && instance.m_22111_(id) != null) {
            // Only removes by id, so other modifiers on the same attribute are untouched.
            instance.m_22120_(id);
        }
    }

    // ------------------------------------------------------------------ AI tick

    /**
     * Per-mob update. Two jobs: stop the sun from setting the mob alight, and
     * every few ticks re-acquire the owning player as the target so the mob
     * keeps coming.
     */
    public static void tickMob(Mob mob) {
        if (!isPursuitMob(mob)) {
            return;
        }
        // Client-side copies of the entity never run this logic.
        if (!(mob.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        if (ModConfig.COMMON.mobsImmuneToSunlight.get()) {
            preventSunburn(mob, level);
        }

        // Re-targeting only runs every configured interval, keyed on the mob's
        // own tick count.
        int interval = ModConfig.COMMON.mobRetargetInterval.get();
        // Uses the mob's own tick count, so retargets are spread across mobs rather than all
        // firing on the same tick. An interval of zero would throw here.
        if (mob.f_19797_ % interval != 0) {
            return;
        }

        UUID ownerId = getOwner(mob);
        if (ownerId == null) {
            // Tagged but without an owner: the link was lost, so drop the tag.
            clearTraits(mob);
            return;
        }

        // Looks the owner up only in the mob's current level; an owner in another dimension is
        // treated as gone.
        Player owner = level.m_46003_(ownerId);
        boolean ownerStillCursed = owner instanceof ServerPlayer serverOwner
                && DeathPursuitManager.isPursued(serverOwner);

        // With mobsKeepTraitsAfterEffect on, the tag and bonuses survive, but the mob is never
        // steered again.
        if (!ownerStillCursed) {
            if (!ModConfig.COMMON.mobsKeepTraitsAfterEffect.get()) {
                clearTraits(mob);
            }
            // The owner is gone or no longer pursued: stop steering the mob
            // back towards them.
            return;
        }

        // Only a mob without a living target is pointed back at its owner, and
        // only if the owner is alive, not a spectator or in creative, and in range.
        if (mob.m_5448_() == null || !mob.m_5448_().m_6084_()) {
            double range = ModConfig.COMMON.mobTargetRange.get();
            // Range is compared squared against the squared distance; a range of 32 allows up to
            // 1024.
            if (owner.m_6084_() && !owner.m_5833_() && !owner.m_7500_() && mob.m_20280_(owner) <= range * range) {
                mob.m_6710_(owner);
            }
        }
    }

    // ------------------------------------------------------------------ sunburn

    private static void preventSunburn(Mob mob, ServerLevel level) {
        // Nothing to do unless the mob is burning, and a fire-immune mob is skipped.
        if (!mob.m_6060_() || mob.m_5825_()) {
            return;
        }
        // Only extinguish a fire that is the sun's doing. A flame from lava or a
        // burning block is left alone - a mob that walks itself into lava should
        // pay for it like anyone else.
        if (!level.m_46461_() || level.m_46471_()) {
            return;
        }
        BlockPos position = mob.m_20183_();
        // Sunburn requires open sky above the mob.
        if (!level.m_45527_(position)) {
            return;
        }
        // Lava contact or a burning block around the feet or head means the fire is not the sun's.
        if (mob.m_20077_() || isStandingInFire(level, position)) {
            return;
        }
        // A mob that was hurt recently is left burning until it has been out of
        // combat for a while.
        if (mob.m_21188_() != null && mob.f_19797_ - mob.m_21213_() < RECENT_COMBAT_TICKS) {
            return;
        }
        mob.m_20095_();
    }

    private static boolean isStandingInFire(ServerLevel level, BlockPos position) {
        // Checks the block at the feet, the one above and the one below.
        return isBurningBlock(level.m_8055_(position))
                || isBurningBlock(level.m_8055_(position.m_7494_()))
                || isBurningBlock(level.m_8055_(position.m_7495_()));
    }

    private static boolean isBurningBlock(BlockState state) {
        return state.m_60713_(Blocks.f_50083_)
                || state.m_60713_(Blocks.f_50084_)
                || state.m_60713_(Blocks.f_49991_)
                || state.m_60713_(Blocks.f_50683_)
                || state.m_60713_(Blocks.f_50684_)
                || state.m_60713_(Blocks.f_50450_);
    }
}
