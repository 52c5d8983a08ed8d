// Stand-in for Minecraft's net.minecraft.util.Mth.
package net.minecraft.util;

public class Mth {
    // sin
    public static float m_14031_(float value) {
        // Exact here; Minecraft's sin reads a precomputed lookup table.
        return (float) Math.sin(value);
    }

    // floor(double) to int
    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    // clamp(int, min, max)
    public static int m_14045_(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    // clamp(float, min, max)
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    // lerp(delta, start, end) for floats
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    // lerp(delta, start, end) for doubles
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
