package com.example.deathreaper.god.power;

import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.network.NetworkHandler;
import com.example.deathreaper.network.StoneSightPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;

/**
 * <b>Tolik</b> — the Stone Heart: a heavy step and swim, a miner's haste, stone and iron tools
 * that dig faster and wear slower, tougher skin against blasts, and a sense for nearby ore.
 *
 * <p>On the roof (out in the open while the price is paid) his digging boons go quiet.
 */
public final class TolikPower implements GodPower {
    /** Heavy Step. */
    private static final UUID HEAVY_STEP = UUID.fromString("6e2a1f10-0d3a-4c31-9d21-4a1f2b3c4d5e");
    /** Heavy Swim. */
    private static final UUID HEAVY_SWIM = UUID.fromString("6e2a1f10-0d3a-4c31-9d21-4a1f2b3c4d5f");

    /** Heavy Step: −8% of his walking speed. */
    private static final double SPEED_PENALTY = -0.08;
    /** Heavy Swim: −25% of his swimming speed. */
    private static final double SWIM_PENALTY = -0.25;

    /** Fall distance forgiven, in blocks. */
    private static final float FREE_FALL = 5.0f;
    /** Blast damage is scaled by this. */
    private static final float EXPLOSION_REDUCTION = 0.75f;
    /** From tier 5, fire damage is scaled by this. */
    private static final float FIRE_REDUCTION = 0.70f;

    /**
     * The scan reaches 12 blocks each way, so one use checks a 25×25×25 cube of 15,625 positions.
     */
    private static final int SIGHT_RADIUS = 12;
    /**
     * At 20 ticks a second the sight lasts 20 s, and the cooldown below is 60 s.
     */
    private static final int SIGHT_TICKS = 400;
    private static final int SIGHT_COOLDOWN = 1_200;
    /** Most ores one sight pass reports. */
    private static final int SIGHT_MAX_ORES = 512;

    @Override
    public void tick(ServerPlayer player, int tier, boolean home) {
        // Both penalties read Prices.charged() once, so step and swim always switch together.
        boolean charged = Prices.charged();
        // MULTIPLY_TOTAL scales the final value by 1 + amount, so −0.08 turns a speed of 0.100
        // into 0.092.
        Grace.modifier(player, Attributes.f_22279_, HEAVY_STEP, "deathreaper:heavy_step",
                SPEED_PENALTY, AttributeModifier.Operation.MULTIPLY_TOTAL, charged);
        Grace.modifier(player, ForgeMod.SWIM_SPEED.get(), HEAVY_SWIM, "deathreaper:heavy_swim",
                SWIM_PENALTY, AttributeModifier.Operation.MULTIPLY_TOTAL, charged);

        Grace.keep(player, MobEffects.f_19598_, hasteLevel(tier), home);
        // At home, only where the light is 6 or dimmer.
        Grace.keep(player, MobEffects.f_19611_, 0,
                home && player.m_9236_().m_46803_(player.m_20183_()) <= 6);
        // At home from tier 5.
        Grace.keep(player, MobEffects.f_19606_, 0, tier >= 5 && home);
    }

    /**
     * Tiers 1–2 give 0, tiers 3–4 give 1, and tier 5 and up give 2.
     */
    private static int hasteLevel(int tier) {
        return tier >= 5 ? 2 : tier >= 3 ? 1 : 0;
    }

    @Override
    public void revoke(ServerPlayer player) {
        Grace.clearModifier(player, Attributes.f_22279_, HEAVY_STEP);
        Grace.clearModifier(player, ForgeMod.SWIM_SPEED.get(), HEAVY_SWIM);
    }

    @Override
    public void breakSpeed(PlayerEvent.BreakSpeed e, Player player, int tier, boolean home) {
        // This check comes first, so on the roof neither the 1.8 multiplier nor the rock floor
        // applies.
        if (isOnTheRoof(player)) return;                // on the roof his power is silent

        // Stone and iron tools dig faster in his hand.
        if (ToolGrace.isStoneOrIron(player.m_21205_())) {
            // For example, a speed of 4.0 becomes 7.2.
            e.setNewSpeed(e.getNewSpeed() * ToolGrace.STONE_SPEED);
        }
        // At home from tier 3, plain rock breaks almost at once.
        if (tier >= 3 && home && isPlainRock(e.getState())) {
            // Math.max only raises the speed, so a speed already above 100 after the multiplier is
            // kept.
            e.setNewSpeed(Math.max(e.getNewSpeed(), 100f));
        }
    }

    private static boolean isPlainRock(BlockState s) {
        return s.m_60713_(Blocks.f_50069_) || s.m_60713_(Blocks.f_152550_) || s.m_60713_(Blocks.f_152496_)
                || s.m_60713_(Blocks.f_50652_) || s.m_60713_(Blocks.f_152551_)
                || s.m_60713_(Blocks.f_50334_) || s.m_60713_(Blocks.f_50228_) || s.m_60713_(Blocks.f_50122_);
    }

    /** Out on the surface while the price is paid. */
    private static boolean isOnTheRoof(Player player) {
        // When the price is not being paid, he is never on the roof, wherever he stands.
        return Prices.charged() && Domain.isOnTheSurface(player.m_9236_(), player.m_20183_());
    }

    @Override
    public void blockBroken(BlockEvent.BreakEvent e, ServerPlayer player, int tier, boolean home) {
        // BonusDrops and VeinMiner need a ServerLevel, so any other level ends the handler here.
        if (!(e.getLevel() instanceof ServerLevel level)) return;
        // On the roof his power is silent: no spared wear, no bonus ore, no vein mining.
        if (isOnTheRoof(player)) return;

        BlockState state = e.getState();
        ItemStack held = player.m_21205_();

        // Stone and iron tools have most of their wear spared.
        if (ToolGrace.isStoneOrIron(held)) ToolGrace.spare(player, ToolGrace.STONE_DURABILITY);

        // Non-ore blocks stop here and get no bonus drops or vein mining.
        if (!state.m_204336_(Tags.Blocks.ORES)) return;

        // Ores may drop extra.
        BonusDrops.roll(level, player, e.getPos(), state);

        // Vein Miner — at home, when enabled in the config.
        if (home && ModConfig.COMMON.veinMining.get() && VeinMiner.isVeinable(state, held)) {
            // isVeinable also requires a pickaxe, so other tools never chain.
            VeinMiner.mine(level, player, e.getPos(), state, tier);
        }
    }

    @Override
    public void fall(LivingFallEvent e, ServerPlayer player, int tier, boolean home) {
        // The first 5 blocks of a fall are forgiven. A fall of 8 counts as 3, and any fall of 5 or
        // less counts as 0.
        e.setDistance(Math.max(0f, e.getDistance() - FREE_FALL));
    }

    @Override
    public void takeDamage(LivingHurtEvent e, ServerPlayer player, int tier, boolean home) {
        // Blasts always hurt him less; fire too from tier 5.
        if (e.getSource().m_269533_(DamageTypeTags.f_268415_)) {
            // The blast check runs first, so a source in both tags gets only the 0.75 factor. For
            // example, 8 damage becomes 6.
            e.setAmount(e.getAmount() * EXPLOSION_REDUCTION);
        } else if (tier >= 5 && e.getSource().m_269533_(DamageTypeTags.f_268745_)) {
            e.setAmount(e.getAmount() * FIRE_REDUCTION);
        }
    }

    // ---- Stone Sight — the ores around him are shown to the player for a while ----

    @Override
    public int abilityCooldown() {
        return SIGHT_COOLDOWN;
    }

    @Override
    public boolean useAbility(ServerPlayer player, int tier) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return false;

        BlockPos center = player.m_20183_();
        List<BlockPos> ores = new ArrayList<>();
        for (BlockPos p : BlockPos.m_121940_(center.m_7918_(-SIGHT_RADIUS, -SIGHT_RADIUS, -SIGHT_RADIUS),
                center.m_7918_(SIGHT_RADIUS, SIGHT_RADIUS, SIGHT_RADIUS))) {
            // At most 512 hits are kept, and the scan order decides which ones. The packet and the
            // count in the message share this cap.
            if (ores.size() >= SIGHT_MAX_ORES) break;
            if (level.m_8055_(p).m_204336_(Tags.Blocks.ORES)) ores.add(p.m_7949_());
        }

        // The count shown to the player is the size of the capped list, not every ore in range.
        NetworkHandler.sendToPlayer(player, new StoneSightPacket(ores, SIGHT_TICKS));
        level.m_5594_(null, center, SoundEvents.f_276532_, SoundSource.PLAYERS, 0.9f, 0.6f);
        GodEffects.say(player, Component.m_237110_("message.deathreaper.ability.stone_sight", ores.size()));
        return true;
    }
}
