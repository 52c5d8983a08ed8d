// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of()); // EMPTY

    private final List<ItemStack> entries;

    // Stand-in: a table that yields copies of these stacks on every roll (no pools or functions).
    public LootTable(List<ItemStack> entries) {
        this.entries = List.copyOf(entries);
    }

    // getRandomItems(params)
    public List<ItemStack> m_287195_(LootParams params) {
        List<ItemStack> out = new ArrayList<>();
        for (ItemStack stack : entries) {
            out.add(stack.m_41777_());
        }
        return out;
    }
}
