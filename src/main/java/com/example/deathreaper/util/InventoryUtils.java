/*
 * Moves a player's whole inventory into slot-tagged entries and back again, and computes or clears
 * the player's experience. takeAll empties every non-empty slot into a list of SlottedStack
 * entries. putBack and giveToPlayer restore from such entries, preferring the recorded slot when
 * it is in range and empty. Otherwise they fall back to the inventory's add call and return
 * whatever is left over.
 */
package com.example.deathreaper.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class InventoryUtils {
    private InventoryUtils() {
    }

    /**
     * Entries come out in ascending slot order and each taken slot is cleared, so a second call
     * right after returns an empty list.
     */
    public static List<SlottedStack> takeAll(Player player) {
        Inventory inventory = player.m_150109_();
        List<SlottedStack> taken = new ArrayList<>();
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            ItemStack stack = inventory.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            taken.add(new SlottedStack(slot, stack.m_41777_()));
            inventory.m_6836_(slot, ItemStack.f_41583_);
        }
        return taken;
    }

    /**
     * Occupied or out-of-range slots fall through to the add call. If the add fails, the remaining
     * stack goes to overflow unless it has become empty, so an empty result means everything was
     * placed.
     */
    public static List<ItemStack> putBack(Player player, List<SlottedStack> snapshot) {
        Inventory inventory = player.m_150109_();
        List<ItemStack> overflow = new ArrayList<>();
        for (SlottedStack entry : snapshot) {
            ItemStack stack = entry.stack().m_41777_();
            if (stack.m_41619_()) {
                continue;
            }
            if (entry.slot() >= 0 && entry.slot() < inventory.m_6643_() && inventory.m_8020_(entry.slot()).m_41619_()) {
                inventory.m_6836_(entry.slot(), stack);
                continue;
            }
            if (!inventory.m_36054_(stack) && !stack.m_41619_()) {
                overflow.add(stack);
            }
        }
        return overflow;
    }

    /**
     * Single-entry form of putBack: returns an empty stack when the entry was empty or fully
     * placed, otherwise the leftover stack for the caller to handle.
     */
    public static ItemStack giveToPlayer(Player player, SlottedStack entry) {
        Inventory inventory = player.m_150109_();
        ItemStack stack = entry.stack().m_41777_();
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        int preferred = entry.slot();
        if (preferred >= 0 && preferred < inventory.m_6643_() && inventory.m_8020_(preferred).m_41619_()) {
            inventory.m_6836_(preferred, stack);
            return ItemStack.f_41583_;
        }

        if (inventory.m_36054_(stack)) {
            return ItemStack.f_41583_;
        }
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    /**
     * Level points plus the current bar progress; level 5 at half progress gives 55 + round(0.5 *
     * 17) = 64.
     */
    public static int getTotalExperience(Player player) {
        int levelXp = experienceForLevel(player.f_36078_);
        int progressXp = Math.round(player.m_36323_() * player.f_36080_);
        // The clamp keeps a negative progress or level field from producing a negative total.
        return Math.max(0, levelXp + progressXp);
    }

    // Total experience points needed to reach the given level from zero.
    public static int experienceForLevel(int level) {
        if (level <= 0) {
            return 0;
        }
        if (level <= 16) {
            return level * level + 6 * level;
        }
        if (level <= 31) {
            // The cast truncates toward zero; level 17 gives 722.5 - 688.5 + 360 = 394, after
            // level 16's 352 from the first formula.
            return (int) (2.5 * level * level - 40.5 * level + 360.0);
        }
        // Level 32 gives 4608 - 5200 + 2220 = 1628.
        return (int) (4.5 * level * level - 162.5 * level + 2220.0);
    }

    /**
     * Zeroes the level, the progress and the third counter together, so getTotalExperience then
     * returns 0.
     */
    public static void clearExperience(Player player) {
        player.f_36078_ = 0;
        player.f_36080_ = 0.0F;
        player.f_36079_ = 0;
    }
}
