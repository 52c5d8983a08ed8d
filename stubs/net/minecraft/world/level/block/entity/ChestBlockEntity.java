// Stand-in for Minecraft's net.minecraft.world.level.block.entity.ChestBlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58918_, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        m_59640_(null);
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        m_59640_(null);
        // Unlike Minecraft, the stack's count is not cut down to the container's max stack size
        // before the change is marked.
        items[slot] = stack;
        m_6596_();
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        Arrays.fill(items, ItemStack.f_41583_);
        if (!m_59631_(tag)) {
            ListTag list = tag.m_128437_("Items", Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                int slot = entry.m_128445_("Slot") & 255;
                if (slot < items.length) {
                    items[slot] = ItemStack.m_41712_(entry);
                }
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        if (!m_59634_(tag)) {
            ListTag list = new ListTag();
            for (int slot = 0; slot < items.length; slot++) {
                if (!items[slot].m_41619_()) {
                    CompoundTag entry = new CompoundTag();
                    entry.m_128344_("Slot", (byte) slot);
                    list.add(items[slot].m_41739_(entry));
                }
            }
            tag.m_128365_("Items", list);
        }
    }
}
