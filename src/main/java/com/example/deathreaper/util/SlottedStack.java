/*
 * Pairs an item stack with the inventory slot it came from, and turns the pair to and from an NBT
 * compound holding the slot under "Slot" and the stack's saved form under "Item".
 */
package com.example.deathreaper.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * An item stack together with the inventory slot it came from.
 */
public record SlottedStack(int slot, ItemStack stack) {

	/**
	 * Sentinel slot value, -1, for a stack tied to no inventory slot.
	 */
	public static final int NO_SLOT = -1;

	private static final String KEY_SLOT = "Slot";
	private static final String KEY_ITEM = "Item";

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.m_128405_(KEY_SLOT, slot);
		tag.m_128365_(KEY_ITEM, stack.m_41739_(new CompoundTag()));
		return tag;
	}

	public static SlottedStack load(CompoundTag tag) {
		return new SlottedStack(
				tag.m_128451_(KEY_SLOT),
				ItemStack.m_41712_(tag.m_128469_(KEY_ITEM)));
	}

	public SlottedStack withStack(ItemStack newStack) {
		return new SlottedStack(slot, newStack);
	}
}
