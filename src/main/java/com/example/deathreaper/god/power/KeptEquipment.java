package com.example.deathreaper.god.power;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.god.GodData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Takes a reaper's armour and main-hand weapon from him and hands them back
 * later.
 */
public final class KeptEquipment {

    private static final String KEY = "KeptEquipment";
    private static final String KEY_SLOT = "Slot";
    private static final String KEY_ITEM = "Item";

    private KeptEquipment() {
    }

    /**
     * Lays aside the armour and the main-hand item, emptying those slots and
     * storing them in the player's scratch data.
     */
    public static void take(ServerPlayer player) {
        ListTag kept = new ListTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Only armour slots and the main hand. The offhand is left with the player.
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR && slot != EquipmentSlot.MAINHAND)
                continue;

            ItemStack stack = player.m_6844_(slot);
            if (stack.m_41619_()) continue;

            CompoundTag entry = new CompoundTag();
            entry.m_128359_(KEY_SLOT, slot.m_20751_());
            entry.m_128365_(KEY_ITEM, stack.m_41739_(new CompoundTag()));
            kept.add(entry);

            // The slot is cleared only after its item has been written to the list.
            player.m_8061_(slot, ItemStack.f_41583_);
        }
        if (!kept.isEmpty()) {
            // An empty list writes nothing, so restore finds no key and does nothing. Taking a
            // second time replaces any list still stored.
            GodData.scratch(player).m_128365_(KEY, kept);
        }
    }

    /**
     * Restores the gear &mdash; but only when something has been put away.
     */
    public static void restore(ServerPlayer player) {
        CompoundTag scratch = GodData.scratch(player);
        if (!scratch.m_128441_(KEY)) return;

        // 10 is the compound tag type.
        ListTag kept = scratch.m_128437_(KEY, 10);
        // The key is removed before items are handed out, so gear cannot be returned twice.
        scratch.m_128473_(KEY);

        for (int i = 0; i < kept.size(); i++) {
            CompoundTag entry = kept.m_128728_(i);
            EquipmentSlot slot = slotByName(entry.m_128461_(KEY_SLOT));
            ItemStack stack = ItemStack.m_41712_(entry.m_128469_(KEY_ITEM));
            // Entries with an unknown slot name or an item that fails to load are skipped.
            if (slot == null || stack.m_41619_()) continue;

            // Put it on if the slot is free. Otherwise carry it, or drop it when
            // the inventory is full.
            if (player.m_6844_(slot).m_41619_()) {
                player.m_8061_(slot, stack);
            } else if (!player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
        DeathReaperMod.LOGGER.debug("Returned kept equipment to {}", player.m_36316_().getName());
    }

    /** The slot with the given name, or {@code null} if none matches. */
    private static EquipmentSlot slotByName(String name) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20751_().equals(name)) return slot;
        }
        return null;
    }
}
