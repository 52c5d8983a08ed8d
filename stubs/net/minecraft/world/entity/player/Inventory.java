// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps every slot in one array; Minecraft splits main, armour and offhand into separate lists.
 */
public class Inventory implements Container {
    // slots 0-35 main (0-8 hotbar), 36-39 armour (feet, legs, chest, head), 40 offhand
    private static final int MAIN_SIZE = 36;
    private static final int ARMOR_START = 36;
    private static final int OFFHAND_SLOT = 40;
    private static final int SIZE = 41;

    private final ItemStack[] slots = new ItemStack[SIZE];
    // player
    public final Player f_35978_;
    // selected hotbar slot
    public int f_35977_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(slots, ItemStack.f_41583_);
    }

    // getSelected
    public ItemStack m_36056_() {
        return slots[f_35977_];
    }

    // add: moves the stack in (merging first, then empty main slots); the stack shrinks by what went in.
    // Returns whether all of it went in.
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        mergeInto(f_35977_, stack);
        mergeInto(OFFHAND_SLOT, stack);
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            mergeInto(i, stack);
        }
        for (int i = 0; i < MAIN_SIZE && !stack.m_41619_(); i++) {
            if (slots[i].m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                slots[i] = placed;
                stack.m_41774_(moved);
            }
        }
        // Unlike Minecraft, a creative player's stack that fits nowhere is not emptied and
        // reported as taken.
        return stack.m_41619_();
    }

    private void mergeInto(int slot, ItemStack stack) {
        ItemStack present = slots[slot];
        if (stack.m_41619_() || present.m_41619_() || !ItemStack.m_150942_(present, stack)) {
            return;
        }
        int room = present.m_41741_() - present.m_41613_();
        if (room > 0) {
            int moved = Math.min(room, stack.m_41613_());
            present.m_41769_(moved);
            stack.m_41774_(moved);
        }
    }

    // getContainerSize
    public int m_6643_() {
        return SIZE;
    }

    // getItem
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < SIZE ? slots[slot] : ItemStack.f_41583_;
    }

    // setItem
    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < SIZE) {
            slots[slot] = stack == null ? ItemStack.f_41583_ : stack;
        }
    }

    // removeItem: takes up to count items out of the slot
    public ItemStack m_7407_(int slot, int count) {
        ItemStack present = m_8020_(slot);
        if (present.m_41619_() || count <= 0) {
            return ItemStack.f_41583_;
        }
        int moved = Math.min(count, present.m_41613_());
        ItemStack taken = present.m_41777_();
        taken.m_41764_(moved);
        present.m_41774_(moved);
        if (present.m_41619_()) {
            slots[slot] = ItemStack.f_41583_;
        }
        return taken;
    }

    // removeItemNoUpdate: empties the slot and returns what was there
    public ItemStack m_8016_(int slot) {
        ItemStack present = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return present;
    }

    // setChanged
    public void m_6596_() {
    }

    // Stand-in only: slot number of an armour piece (index 0 feet .. 3 head) and of the offhand.
    static int armorSlot(int index) {
        return ARMOR_START + index;
    }

    static int offhandSlot() {
        return OFFHAND_SLOT;
    }
}
