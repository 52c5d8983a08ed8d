package com.example.deathreaper.god.power;

import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.GodData;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Żulja — patroness of sustenance and protection.
 *
 * <p>Animals, bees and iron golems will not target her followers, wooden tools work faster and
 * are spared wear, certain harvests roll bonus drops, and her grove ability speeds up growth
 * around the player.</p>
 */
public final class ZhulyaPower implements GodPower {

    /** Grove aura: radius in blocks. */
    private static final int GROVE_RADIUS = 4;
    /** Grove aura: how long it lasts. */
    private static final int GROVE_TICKS = 200;
    /** Grove ability cooldown. */
    private static final int GROVE_COOLDOWN = 1800;
    /** How far the guardian swarm reaches when a follower is attacked. */
    private static final double GUARDIAN_RANGE = 16.0D;

    private static final String TIMER_GROVE = "grove";

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // Heavy armour switches off the home graces that depend on moving lightly.
        boolean lightFooted = home && !GodEffects.wearsHeavyArmour(player);
        Grace.keep(player, MobEffects.f_19596_, 0, lightFooted);
        // Regeneration-style grace needs both light feet and a wounded player, so it stops once
        // health recovers.
        Grace.keep(player, MobEffects.f_19605_, 0, lightFooted && GodEffects.isWounded(player));
        boolean wastelandPrice = Prices.charged() && Domain.isWasteland(player.m_9236_(), player.m_20183_());
        Grace.keep(player, MobEffects.f_19599_, 0, wastelandPrice);

        // The grove aura runs every 40 ticks, and tickGroveAura counts its timer down by that same
        // step.
        if (player.f_19797_ % 40 == 0) {
            tickGroveAura(player);
        }
    }

    @Override
    public void breakSpeed(PlayerEvent.BreakSpeed event, Player player, int tier, boolean home) {
        ItemStack held = player.m_21205_();
        if (!ToolGrace.isWooden(held)) {
            return;
        }
        // Wooden tools mine five times faster.
        float speed = event.getNewSpeed() * ToolGrace.WOOD_SPEED;
        // And four times faster again on blocks that need a tool this one is not correct for.
        if (event.getState().m_60834_() && !held.m_41735_(event.getState())) {
            speed *= ToolGrace.WOOD_OVER_GRADE_SPEED;
        }
        event.setNewSpeed(speed);
    }

    @Override
    public boolean upgradesHarvest(Player player, ItemStack held, BlockState state, int tier, boolean home) {
        // A wooden tool of the right kind harvests as a proper tool would.
        return ToolGrace.isWooden(held) && ToolGrace.rightKindOfTool(held, state);
    }

    @Override
    public void blockBroken(BlockEvent.BreakEvent event, ServerPlayer player, int tier, boolean home) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockState broken = event.getState();
        ItemStack held = player.m_21205_();

        // Wooden tools are spared wear before felling or bonus drops are handled.
        if (ToolGrace.isWooden(held)) {
            ToolGrace.spare(player, ToolGrace.WOOD_DURABILITY);
        }

        // Felling returns early, so a felled block never rolls bonus drops as well.
        if (ModConfig.COMMON.treeFelling.get() && TreeFeller.isFellable(level, pos, broken, held)) {
            TreeFeller.fell(level, player, pos, broken, tier);
            return;
        }

        if (isGenerousHarvest(broken)) {
            BonusDrops.roll(level, player, pos, broken);
        }
    }

    /** The blocks she treats as a harvest worth being generous over. */
    private static boolean isGenerousHarvest(BlockState state) {
        return state.m_204336_(BlockTags.f_13073_)
                || state.m_204336_(BlockTags.f_13104_)
                || state.m_204336_(BlockTags.f_13041_)
                || state.m_60713_(Blocks.f_50685_)
                || state.m_60713_(Blocks.f_152539_)
                || state.m_60713_(Blocks.f_152538_)
                || state.m_60713_(Blocks.f_50072_)
                || state.m_60713_(Blocks.f_50073_)
                || state.m_60713_(Blocks.f_50186_)
                || state.m_60713_(Blocks.f_50133_)
                || state.m_60713_(Blocks.f_50262_);
    }

    @Override
    public void dealDamage(LivingHurtEvent event, ServerPlayer player, LivingEntity victim,
                           int tier, boolean home) {
        // Wooden weapons deal a little extra damage.
        if (ToolGrace.isWooden(player.m_21205_())) {
            // Adds a flat amount, not a multiplier, so the bonus matters most against weak hits.
            event.setAmount(event.getAmount() + ToolGrace.WOOD_DAMAGE);
        }
    }

    @Override
    public void shieldBlock(ShieldBlockEvent event, ServerPlayer player, int tier, boolean home) {
        // Blocking costs the shield no durability.
        event.setShieldTakesDamage(false);
    }

    @Override
    public boolean blocksTargeting(Mob mob, ServerPlayer player, int tier, boolean home) {
        if (!home || GodEffects.wearsHeavyArmour(player)) {
            return false;
        }
        // Animals, bees and iron golems will not target her followers.
        return mob instanceof Animal || mob instanceof Bee || mob instanceof IronGolem;
    }

    @Override
    public void takeDamage(LivingHurtEvent event, ServerPlayer player, int tier, boolean home) {
        // The guardian response needs tier 5 or higher, home ground and no heavy armour.
        if (tier < 5 || !home || GodEffects.wearsHeavyArmour(player)) {
            return;
        }
        // Only a living attacker that is not the player is answered; environmental and
        // self-inflicted damage is ignored.
        if (!(event.getSource().m_7639_() instanceof LivingEntity attacker) || attacker == player) {
            return;
        }

        // Nearby wolves, foxes and bees turn on the attacker.
        AABB area = player.m_20191_().m_82400_(GUARDIAN_RANGE);
        // Searches a box grown by 16 blocks on every side of the player's bounding box.
        List<Mob> guardians = player.m_9236_().m_6443_(Mob.class, area,
                mob -> mob instanceof Wolf || mob instanceof Fox || mob instanceof Bee);
        for (Mob guardian : guardians) {
            // A wolf, fox or bee that is itself the attacker is not told to target itself.
            if (guardian != attacker) {
                guardian.m_6710_(attacker);
            }
        }
    }

    @Override
    public int abilityCooldown() {
        return GROVE_COOLDOWN;
    }

    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return false;
        }
        // Starts the aura at 200 ticks; at 40 ticks a pulse this gives about five pulses.
        GodData.setTimer(player, TIMER_GROVE, GROVE_TICKS);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_144071_, SoundSource.PLAYERS, 1.0F, 0.8F);
        GodEffects.say(player, Component.m_237115_("message.deathreaper.ability.grove"));
        return true;
    }

    /** The grove aura: while the timer runs, nearby growable blocks are randomly bonemealed. */
    private static void tickGroveAura(ServerPlayer player) {
        int remaining = GodData.getTimer(player, TIMER_GROVE);
        if (remaining <= 0) {
            return;
        }
        // The timer is decremented before the level check, so it still runs down even if a pulse
        // is skipped.
        GodData.setTimer(player, TIMER_GROVE, remaining - 40);

        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        BlockPos center = player.m_20183_();
        // Covers a 9 by 5 by 9 box around the player's block, 405 positions in all.
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-GROVE_RADIUS, -2, -GROVE_RADIUS),
                center.m_7918_(GROVE_RADIUS, 2, GROVE_RADIUS))) {
            // Each position has about a one in four chance per pulse of being tried.
            if (level.f_46441_.m_188501_() > 0.25F) {
                continue;
            }
            BlockState state = level.m_8055_(pos);
            if (state.m_60734_() instanceof BonemealableBlock growable
                    && growable.m_7370_(level, pos, state, false)
                    && growable.m_214167_(level, level.f_46441_, pos, state)) {
                growable.m_214148_(level, level.f_46441_, pos, state);
                // Plays the level event for bone meal growth particles at the grown block.
                level.m_46796_(2005, pos, 0);
            }
        }
    }
}
