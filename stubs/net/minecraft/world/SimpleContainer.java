// Stand-in for Minecraft's net.minecraft.world.SimpleContainer.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        this.items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.length ? items[slot] : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        if (!stack.m_41619_() && stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items[slot];
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        items[slot] = ItemStack.f_41583_;
        return stack;
    }

    /**
     * This body is empty here, while Minecraft's SimpleContainer tells its registered listeners of
     * each change, so nothing is notified.
     */
    @Override
    public void m_6596_() {
    }
}
