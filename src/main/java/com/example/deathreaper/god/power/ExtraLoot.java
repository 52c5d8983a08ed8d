/*
 * Rolls a loot table again and adds its items to a container on top of what is already inside.
 * pour resolves the table from the server's loot data, builds chest-context parameters at the
 * container's centre with the player as looter and their luck, rolls, and passes the stacks to
 * insert, which fills empty slots in order and marks the container changed.
 */
package com.example.deathreaper.god.power;

import com.example.deathreaper.DeathReaperMod;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Дополнительный бросок таблицы добычи <b>поверх</b> того, что уже лежит в контейнере.
 */
public final class ExtraLoot {

    private ExtraLoot() {}

    /**
     * Бросает {@code tableId} и кладёт выпавшее в пустые слоты {@code container}. Ничего не
     * делает, если контейнер удалён или ещё хранит нераспакованную таблицу добычи.
     */
    public static void pour(ServerLevel level, RandomizableContainerBlockEntity container,
                            ResourceLocation tableId, ServerPlayer player) {
        // Skipped while the container's tag still has a LootTable key, so the extra roll only
        // joins contents that are already present.
        if (container.m_58901_() || container.m_187482_().m_128441_("LootTable")) return;

        LootTable table = level.m_7654_().m_278653_().m_278676_(tableId);
        // An unknown id resolves to the shared empty table, so a bad id does nothing and logs
        // nothing.
        if (table == LootTable.f_79105_) return;

        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(container.m_58899_()))
                .m_287286_(LootContextParams.f_81455_, player)
                .m_287239_(player.m_36336_())
                .m_287235_(LootContextParamSets.f_81411_);

        List<ItemStack> loot = table.m_287195_(params);
        if (loot.isEmpty()) return;

        int placed = insert(container, loot);
        DeathReaperMod.LOGGER.debug("Extra loot roll for {}: {} of {} stack(s) placed",
                player.m_36316_().getName(), placed, loot.size());
    }

    /** Кладёт стаки по пустым слотам по порядку; что не поместилось — не кладётся. */
    private static int insert(Container container, List<ItemStack> loot) {
        int placed = 0;
        int slot = 0;

        for (ItemStack stack : loot) {
            // The slot index is never reset, so each search resumes after the last placed stack;
            // with slots 0 and 1 full and three stacks, they go to slots 2, 3 and 4.
            while (slot < container.m_6643_() && !container.m_8020_(slot).m_41619_()) {
                slot++;
            }
            // Once no empty slot remains, the rest of the loot is discarded and left out of the
            // placed count.
            if (slot >= container.m_6643_()) break;

            container.m_6836_(slot, stack);
            placed++;
        }

        container.m_6596_();
        return placed;
    }
}
