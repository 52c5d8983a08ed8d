package com.example.deathreaper.god;

import com.example.deathreaper.util.ModConstants;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Valuing offerings. Items are converted into a single unit of worth. A handful of item tags assign
 * a base value, and every god multiplies the items it favours.
 */
public final class Offering {

    public static final TagKey<Item> TRIVIAL = tag("value/trivial");
    public static final TagKey<Item> VALUABLE = tag("value/valuable");
    public static final TagKey<Item> PRECIOUS = tag("value/precious");
    public static final TagKey<Item> LEGENDARY = tag("value/legendary");

    /**
     * Values span from a fifth of a common item to a hundred and fifty times one; an untagged item
     * counts as common.
     */
    private static final double VALUE_TRIVIAL = 0.2D;
    private static final double VALUE_COMMON = 1.0D;
    private static final double VALUE_VALUABLE = 5.0D;
    private static final double VALUE_PRECIOUS = 25.0D;
    private static final double VALUE_LEGENDARY = 150.0D;

    /** Multiplier applied to the base value of a favoured item. */
    public static final double FAVOURED_MULTIPLIER = 4.0D;

    /** A favoured item is worth at least this much per item. */
    public static final double FAVOURED_MINIMUM = 12.0D;

    private Offering() {
    }

    private static TagKey<Item> tag(String path) {
        return TagKey.m_203882_(Registries.f_256913_, ModConstants.id(path));
    }

    /** An item's worth by its value tag, before any favour is applied. */
    public static double baseValue(ItemStack stack) {
        // An empty stack is worth nothing before any tag is looked at.
        if (stack.m_41619_()) {
            return 0.0D;
        }
        // Checked from the highest tier down, so an item in several value tags takes the highest
        // value.
        if (stack.m_204117_(LEGENDARY)) {
            return VALUE_LEGENDARY;
        }
        if (stack.m_204117_(PRECIOUS)) {
            return VALUE_PRECIOUS;
        }
        if (stack.m_204117_(VALUABLE)) {
            return VALUE_VALUABLE;
        }
        if (stack.m_204117_(TRIVIAL)) {
            return VALUE_TRIVIAL;
        }
        return VALUE_COMMON;
    }

    /** Whether {@code stack} is in the god's favoured offering tag. */
    public static boolean isFavoured(God god, ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(god.offeringTag());
    }

    /**
     * The worth of a whole stack to a given god: its base value, multiplied when the god favours it.
     * An empty stack is worthless, and so is everything when there is no god at all.
     */
    public static double worth(God god, ItemStack stack) {
        // No god makes every offering worthless, whatever the stack.
        if (god == null || stack.m_41619_()) {
            return 0.0D;
        }
        double each = baseValue(stack);
        if (isFavoured(god, stack)) {
            // The floor lifts cheap favoured items: a trivial item gives max(0.8, 12) = 12, a
            // legendary one gives 600.
            each = Math.max(each * FAVOURED_MULTIPLIER, FAVOURED_MINIMUM);
        }
        // Per-item worth times the stack count, so 16 favoured common items give 16 * 12 = 192.
        return each * stack.m_41613_();
    }

    /** The worth of an offering as the menu shows it: rounded to a whole number and capped. */
    public static int displayWorth(God god, ItemStack stack) {
        // Rounded before capping, so the menu never shows more than 30000 even for very large
        // stacks.
        return (int) Math.min(30000.0D, Math.round(worth(god, stack)));
    }
}
