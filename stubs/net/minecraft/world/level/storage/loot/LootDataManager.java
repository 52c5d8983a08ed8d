// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootDataManager.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    // getLootTable: the empty table for an unknown id
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }

    // Stand-in: makes a table known under this id.
    public void register(ResourceLocation id, LootTable table) {
        tables.put(id, table);
    }
}
