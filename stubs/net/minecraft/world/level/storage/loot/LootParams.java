// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootParams.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
        this.level = level;
        this.params = Map.copyOf(params);
        this.luck = luck;
    }

    // Stand-in: the level the loot is rolled in.
    public ServerLevel level() {
        return level;
    }

    // Stand-in: whether the parameter was given.
    public boolean hasParam(LootContextParam<?> param) {
        return params.containsKey(param);
    }

    // Stand-in: the parameter value, or null.
    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    // Stand-in: the luck given to the builder.
    public float luck() {
        return luck;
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
                    throw new IllegalArgumentException("Parameters not allowed in this parameter set: " + param);
                }
            }
            for (LootContextParam<?> param : paramSet.required()) {
                if (!params.containsKey(param)) {
                    throw new IllegalArgumentException("Missing required parameters: " + param);
                }
            }
            return new LootParams(level, params, luck);
        }
    }
}
