// Stand-in for Minecraft's net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A container that may still hold an unrolled loot table (saved as LootTable and LootTableSeed). */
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

    // unpackLootTable: rolls the table still held into the empty slots, once
    public void m_59640_(@Nullable Player player) {
        if (f_59605_ == null || !(f_58857_ instanceof ServerLevel level)) {
            return;
        }
        LootTable table = level.m_7654_().m_278653_().m_278676_(f_59605_);
        f_59605_ = null;
        LootParams.Builder params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(f_58858_));
        // Unlike Minecraft, no loot-generation advancement is triggered for the player here.
        if (player != null) {
            params.m_287239_(player.m_36336_()).m_287286_(LootContextParams.f_81455_, player);
        }
        // Unlike Minecraft's LootTable.fill, which uses the seed to spread and split stacks over
        // random empty slots, this puts each rolled stack into the next empty slot in order, never
        // reads the seed, and drops stacks once no slot is empty.
        int slot = 0;
        for (ItemStack stack : table.m_287195_(params.m_287235_(LootContextParamSets.f_81411_))) {
            while (slot < m_6643_() && !m_8020_(slot).m_41619_()) {
                slot++;
            }
            if (slot >= m_6643_()) {
                break;
            }
            m_6836_(slot, stack);
        }
        m_6596_();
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
