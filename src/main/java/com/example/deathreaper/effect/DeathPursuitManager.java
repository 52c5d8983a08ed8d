package com.example.deathreaper.effect;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.mob.DeathPursuitSpawner;
import com.example.deathreaper.registry.ModEffects;
import com.example.deathreaper.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Lifecycle of the Death Pursuit effect: applying, removing, and the server-tick
 * spawn logic that sends waves of mobs at marked players.
 *
 * <p>Spawning is throttled per-player by comparing the game time against a hash-stable
 * offset so different players don't all spawn in the same tick. Peaceful is special-cased
 * by config and otherwise left alone.</p>
 */
public final class DeathPursuitManager {

    private DeathPursuitManager() {}

    public static void apply(ServerPlayer player) {
        int durationTicks = ModConfig.deathPursuitDurationTicks();
        int amplifier = ModConfig.COMMON.deathPursuitAmplifier.get();
        // The duration and amplifier come from config each time, so reapplying with changed config
        // uses the new values.
        player.m_7292_(new MobEffectInstance(ModEffects.DEATH_PURSUIT.get(), durationTicks, amplifier, false, true, true));

        // Thematic feedback so the player knows what just happened.
        player.m_213846_(Component.m_237115_("message.deathreaper.death_pursuit")
                .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.PURSUIT_START.get(), SoundSource.PLAYERS, 1.0F, 0.8F);

        DeathReaperMod.LOGGER.info("Death Pursuit applied to {} for {} ticks",
                player.m_36316_().getName(), durationTicks);
    }

    public static boolean isPursued(LivingEntity entity) {
        return entity.m_21023_(ModEffects.DEATH_PURSUIT.get());
    }

    public static void remove(ServerPlayer player) {
        player.m_21195_(ModEffects.DEATH_PURSUIT.get());
    }

    /**
     * Server-side cadence tick. Decides whether each pursued player should be spawned
     * a wave on this tick, using their UUID hash as a phase offset so the cadence is
     * stable per player and naturally desynchronized.
     */
    public static void tickServer(MinecraftServer server) {
        int interval = ModConfig.COMMON.spawnInterval.get();
        // Game time is read from the server's main level, so every dimension shares one cadence
        // clock.
        long gameTime = server.m_129783_().m_46467_();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (!isPursued(player)) continue;
            if (!(player.m_9236_() instanceof ServerLevel level)) continue;
            // Spectators, creative players and dead players keep the effect but never get waves.
            if (player.m_5833_() || player.m_7500_() || !player.m_6084_()) continue;
            // This runs before the cadence check, so under REMOVE_EFFECT the effect is cleared on
            // the first tick that sees Peaceful.
            if (handlePeaceful(player, level)) continue;

            // floorMod keeps the phase in 0..interval-1 even for negative UUID hashes, so the sum
            // below never goes negative from the offset. Example: hash -7 with interval 20 gives
            // phase 13.
            int hashPhase = Math.floorMod(player.m_20148_().hashCode(), interval);
            // Each player fires once per interval ticks, at a fixed phase, so with interval 20 and
            // phase 13 spawns are tried when game time ends in 7 or 27 mod 40. An interval of zero
            // throws here.
            if ((gameTime + hashPhase) % interval != 0) continue;
            // A roll above the chance skips the wave. With a chance of 0.0 no wave ever spawns,
            // and with 1.0 every due tick spawns.
            if (level.f_46441_.m_188500_() > effectiveSpawnChance(level)) continue;

            DeathPursuitSpawner.spawnWave(level, player);
        }
    }

    /** Handles the Peaceful-mode policy. Returns true when caller should skip spawning. */
    private static boolean handlePeaceful(ServerPlayer player, ServerLevel level) {
        if (level.m_46791_() != Difficulty.PEACEFUL) return false;
        return switch (ModConfig.COMMON.peacefulBehavior.get()) {
            case REMOVE_EFFECT -> {
                remove(player);
                yield true;
            }
            case KEEP_EFFECT_NO_SPAWN -> true;
            case SPAWN_ANYWAY -> false;
            // Any other policy value skips spawning.
            default -> true;
        };
    }

    /** Returns the effective per-attempt spawn chance, scaled by difficulty when configured. */
    private static double effectiveSpawnChance(ServerLevel level) {
        double base = ModConfig.COMMON.spawnChance.get();
        if (!ModConfig.COMMON.scaleWithDifficulty.get()) return base;
        return switch (level.m_46791_()) {
            // Reached only under SPAWN_ANYWAY, which spawns at the base chance.
            case PEACEFUL -> base;
            case EASY -> base * 0.6;
            case NORMAL -> base;
            // Hard is capped at 1.0, so a base of 0.8 gives 1.0 rather than 1.12. Easy scales 0.5
            // down to 0.3.
            case HARD -> Math.min(1.0, base * 1.4);
        };
    }
}
