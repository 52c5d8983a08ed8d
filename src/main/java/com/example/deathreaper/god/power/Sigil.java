package com.example.deathreaper.god.power;

import com.example.deathreaper.god.God;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

/**
 * Pentagram drawing in particles: a five-pointed star inscribed in a circle, in the
 * god's colour.
 */
public final class Sigil {
    /** Points of the pentagram. */
    private static final int POINTS = 5;
    /** Samples along each chord, and around each ring. */
    private static final int SAMPLES_PER_EDGE = 16;
    /**
     * One sample per 5 degrees.
     */
    private static final int SAMPLES_PER_CIRCLE = 72;

    private Sigil() {
    }

    /**
     * Draw a five-pointed star on the horizontal plane through ({@code cx}, {@code cy},
     * {@code cz}), sent to the players in range.
     */
    public static void pentagram(ServerLevel level, double cx, double cy, double cz,
                                 double radius, int color, float size) {
        DustParticleOptions dust = dust(color, size);
        for (int i = 0; i < POINTS; i++) {
            // Step two points round the ring: that stride draws the star, not the polygon.
            double a0 = angle(i);
            // Joining each point to the one two ahead, five chords close the star.
            double a1 = angle((i + 2) % POINTS);
            double x0 = cx + Math.cos(a0) * radius;
            double z0 = cz + Math.sin(a0) * radius;
            double x1 = cx + Math.cos(a1) * radius;
            double z1 = cz + Math.sin(a1) * radius;
            // Inclusive bound puts samples on both ends, 17 per chord.
            for (int s = 0; s <= SAMPLES_PER_EDGE; s++) {
                double t = (double) s / SAMPLES_PER_EDGE;
                point(level, dust, Mth.m_14139_(t, x0, x1), cy, Mth.m_14139_(t, z0, z1));
            }
        }
    }

    /** The ring the pentagram is inscribed in. */
    public static void circle(ServerLevel level, double cx, double cy, double cz,
                              double radius, int color, float size) {
        DustParticleOptions dust = dust(color, size);
        for (int s = 0; s < SAMPLES_PER_CIRCLE; s++) {
            // The float cast makes the full turn float precision, like angle().
            double a = (double) s / SAMPLES_PER_CIRCLE * (float) (Math.PI * 2.0);
            point(level, dust, cx + Math.cos(a) * radius, cy, cz + Math.sin(a) * radius);
        }
    }

    /** A horizontal ring of {@code particle}. */
    public static void ring(ServerLevel level, ParticleOptions particle,
                            double cx, double cy, double cz, double radius, int count, double speed) {
        for (int s = 0; s < count; s++) {
            double a = (double) s / count * (float) (Math.PI * 2.0);
            level.m_8767_(particle, cx + Math.cos(a) * radius, cy, cz + Math.sin(a) * radius,
                    1, 0.0, 0.0, 0.0, speed);
        }
    }

    /**
     * Burst the sigil around {@code player}: a pentagram and circle at the feet, rising
     * and bursting particles, and sound, all sent to everyone near them.
     */
    public static void burst(ServerPlayer player, God god) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        double x = player.m_20185_();
        double y = player.m_20186_() + 0.12;
        double z = player.m_20189_();
        int color = god.color();

        pentagram(level, x, y, z, 2.1, color, 1.6F);
        circle(level, x, y, z, 2.4, color, 1.2F);

        // Motes rise up the sigil, then burst overhead.
        level.m_8767_(ParticleTypes.f_123810_, x, y + 0.2, z, 35, 0.35, 1.1, 0.35, 0.04);
        level.m_8767_(ParticleTypes.f_123809_, x, y + 1.6, z, 45, 0.8, 0.8, 0.8, 0.6);

        level.m_6263_(null, x, y, z, SoundEvents.f_11862_, SoundSource.PLAYERS, 1.0F, 1.2F);
        level.m_6263_(null, x, y, z, SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 1.6F);
    }

    /** Angle of pentagram point {@code i}, with the first point at −π/2, in float precision. */
    private static double angle(int i) {
        // 2π/5 per step, starting from −π/2.
        return i * 1.2566371F - 1.5707964F;
    }

    private static void point(ServerLevel level, DustParticleOptions dust, double x, double y, double z) {
        level.m_8767_(dust, x, y, z, 1, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * Splits a 0xRRGGBB colour into 0..1 channels; higher bits are dropped.
     */
    private static DustParticleOptions dust(int color, float size) {
        return new DustParticleOptions(new Vector3f(
                ((color >> 16) & 0xFF) / 255.0F,
                ((color >> 8) & 0xFF) / 255.0F,
                (color & 0xFF) / 255.0F), size);
    }
}
