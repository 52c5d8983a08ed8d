package com.example.deathreaper.god;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * Progress through allegiance. The rank is derived from faith, so reading it
 * never needs to replay history.
 */
public enum GodRank {
    NOVICE(0),
    SWORN(250),
    PRIEST(1000),
    CHOSEN(4000),
    AVATAR(12_000);

    private static final GodRank[] VALUES = values();

    private final double threshold;

    GodRank(double threshold) {
        this.threshold = threshold;
    }

    public double threshold() {
        return threshold;
    }

    /** Roman numeral of this rank. */
    public String numeral() {
        // The array only has entries for the five ranks, so a new rank needs a new numeral here.
        return new String[]{"I", "II", "III", "IV", "V"}[ordinal()];
    }

    public int tier() {
        return ordinal() + 1;
    }

    public Component displayName() {
        return Component.m_237115_("rank.deathreaper." + name().toLowerCase(Locale.ROOT));
    }

    public static GodRank forFaith(double faith) {
        GodRank result = NOVICE;
        for (GodRank rank : VALUES) {
            // Thresholds must be in ascending order. The last one met wins; for example, faith
            // 1500 gives PRIEST.
            if (faith >= rank.threshold) {
                result = rank;
            }
        }
        return result;
    }

    /** @return the next rank, or {@code null} at the top. */
    public GodRank next() {
        return ordinal() + 1 < VALUES.length ? VALUES[ordinal() + 1] : null;
    }

    /** @return progress towards the next rank, 0..1; 1 once max is reached. */
    public static float progress(double faith) {
        GodRank current = forFaith(faith);
        GodRank next = current.next();
        if (next == null) {
            return 1.0F;
        }
        // The span is never zero while thresholds are strictly increasing. For example, faith 500
        // is (500-250)/750 ≈ 0.33 of the way to PRIEST.
        double span = next.threshold - current.threshold;
        return (float) Math.min(1.0D, Math.max(0.0D, (faith - current.threshold) / span));
    }

    public static GodRank byIndex(int index) {
        // Unlike God.byIndex, an out-of-range index falls back to NOVICE instead of null.
        return index >= 0 && index < VALUES.length ? VALUES[index] : NOVICE;
    }
}
