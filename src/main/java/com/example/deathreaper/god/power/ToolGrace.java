package com.example.deathreaper.god.power;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tool perks of Tolik's power: which tools count as wooden or as stone/iron, and spared tool
 * wear, kept per player as a debt that is later repaid onto the tool that earned it.
 */
public final class ToolGrace {
    /** Spared wear owed back to one tool. */
    private record Debt(ItemStack tool, int points) {}

    /** Wooden tools: wear multiplier. */
    public static final int WOOD_DURABILITY = 8;
    /** Wooden tools: dig speed. */
    public static final float WOOD_SPEED = 5.0f;
    /** Wooden tools: dig speed on blocks above their grade. */
    public static final float WOOD_OVER_GRADE_SPEED = 4.0f;
    /** Wooden weapons: damage. */
    public static final float WOOD_DAMAGE = 1.5f;

    /** Stone and iron tools: wear multiplier. */
    public static final int STONE_DURABILITY = 4;
    /** Stone and iron tools: dig speed multiplier. */
    public static final float STONE_SPEED = 1.8f;

    /** The account: per player, one tool, one debt. */
    private static final Map<UUID, Debt> OWED = new HashMap<>();

    /**
     * This class has static members only and is never instantiated.
     */
    private ToolGrace() {}

    public static boolean isWooden(ItemStack stack) {
        return hasTier(stack, Tiers.WOOD);
    }

    public static boolean isStoneOrIron(ItemStack stack) {
        return hasTier(stack, Tiers.STONE) || hasTier(stack, Tiers.IRON);
    }

    /** Whether the tool suits the block, i.e. digs it faster than a bare hand. */
    public static boolean rightKindOfTool(ItemStack stack, BlockState state) {
        // An empty stack never counts as the right tool.
        return !stack.m_41619_() && stack.m_41691_(state) > 1.0f;
    }

    /**
     * Only DiggerItem and SwordItem subclasses can match. Any other tiered item never counts,
     * whatever its tier.
     */
    private static boolean hasTier(ItemStack stack, Tier tier) {
        if (!stack.m_41619_() && stack.m_41720_() instanceof TieredItem t) {
            // only pickaxes/shovels/axes/hoes and swords matter; check the tool classes
            if (stack.m_41720_() instanceof DiggerItem || stack.m_41720_() instanceof SwordItem) {
                return t.m_43314_() == tier;
            }
        }
        return false;
    }

    /**
     * Spares one point of the main-hand tool's wear with a {@code (multiplier - 1)/multiplier}
     * chance. The spared point is recorded as a debt and given back by {@link #settle}.
     */
    public static void spare(ServerPlayer player, int multiplier) {
        // A multiplier of 1 or less never spares wear.
        if (multiplier <= 1) return;
        // One outcome in multiplier keeps the wear. With 4, three breaks in four are spared; with
        // 8, seven in eight.
        if (player.m_217043_().m_188503_(multiplier) == 0) return;
        ItemStack held = player.m_21205_();
        // Empty or undamageable stacks record no debt.
        if (held.m_41619_() || !held.m_41763_()) return;
        // A debt belongs to the very stack that earned it; a different stack starts a new one.
        OWED.merge(player.m_20148_(), new Debt(held, 1), (old, added) -> old.tool() == added.tool()
                ? new Debt(old.tool(), old.points() + added.points()) : added);
    }

    /**
     * Repays the player's debt: if the tool in hand is the one that earned it, its damage is
     * lowered by the spared points. The debt is dropped either way.
     */
    public static void settle(ServerPlayer player) {
        // The debt is removed before any check, so one call always clears it, even when nothing is
        // repaid.
        Debt debt = OWED.remove(player.m_20148_());
        if (debt == null || debt.points() <= 0) return;
        ItemStack held = player.m_21205_();
        // Only the tool that earned the debt settles it; switching away is a waiver.
        if (held != debt.tool() || held.m_41619_()) return;
        int damage = held.m_41773_();
        if (damage <= 0) return;                // nothing to repay
        // Damage never goes below zero. For example, damage 2 with 5 owed points ends at 0, and
        // the 3 extra points are lost.
        held.m_41721_(Math.max(0, damage - debt.points()));
    }

    /** Drops the player's debt without repaying it. */
    public static void forget(Player player) {
        // Otherwise an entry stays in the static map until settle or reset runs.
        OWED.remove(player.m_20148_());
    }

    /** Drops every debt. */
    public static void reset() {
        OWED.clear();
    }
}
