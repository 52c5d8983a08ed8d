// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    /**
     * Keeps nothing it is given, unlike Minecraft's LootParams, which stores the level, the
     * parameters and the luck for later loot rolls.
     */
    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        // withParameter
        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        // withLuck
        public Builder m_287239_(float luck) {
            this.luck = luck;
            return this;
        }

        // create(paramSet): fails when a required parameter is missing or one is not allowed
        public LootParams m_287235_(LootContextParamSet paramSet) {
            for (LootContextParam<?> param : params.keySet()) {
                if (!paramSet.allowed().contains(param)) {
                    throw new IllegalArgumentException(param + " is not allowed here");
                }
            }
            for (LootContextParam<?> param : paramSet.required()) {
                if (!params.containsKey(param)) {
                    throw new IllegalArgumentException(param + " is missing");
                }
            }
            return new LootParams(level, params, luck);
        }
    }
}
