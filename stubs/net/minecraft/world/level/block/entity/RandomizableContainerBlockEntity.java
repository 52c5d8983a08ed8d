// Stand-in for Minecraft's net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A container (chest, barrel, ...) that may still hold an unrolled loot table; while it does, its
 * saved data carries the "LootTable" and "LootTableSeed" entries.
 */
public abstract class RandomizableContainerBlockEntity extends BlockEntity implements net.minecraft.world.Container {
    // lootTable
    @Nullable
    protected ResourceLocation f_59605_;
    // lootTableSeed
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    // setLootTable
    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.f_59605_ = lootTable;
        this.f_59606_ = seed;
    }

    // tryLoadLootTable: reads the loot table entries; true when the tag had one
    protected boolean m_59631_(CompoundTag tag) {
        if (tag.m_128441_("LootTable")) {
            this.f_59605_ = new ResourceLocation(tag.m_128461_("LootTable"));
            this.f_59606_ = tag.m_128454_("LootTableSeed");
            return true;
        }
        return false;
    }

    // trySaveLootTable: writes the loot table entries; true when there is one still unrolled
    protected boolean m_59634_(CompoundTag tag) {
        if (f_59605_ == null) {
            return false;
        }
        tag.m_128359_("LootTable", f_59605_.toString());
        if (f_59606_ != 0L) {
            tag.m_128356_("LootTableSeed", f_59606_);
        }
        return true;
    }
}
