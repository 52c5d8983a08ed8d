// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final String vanillaTable;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
    private boolean bootstrapped;

    // vanillaTable: class whose static init registers the vanilla entries (loaded on first lookup), or null
    ForgeRegistry(ResourceLocation name, String vanillaTable) {
        this.name = name;
        this.vanillaTable = vanillaTable;
    }

    /**
     * Vanilla entries arrive only when the first lookup loads the table class, whereas Forge's
     * registries hold them from startup.
     */
    private void bootstrap() {
        if (bootstrapped) {
            return;
        }
        bootstrapped = true;
        if (vanillaTable != null) {
            try {
                Class.forName(vanillaTable, true, ForgeRegistry.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // no vanilla table in the stand-in: the registry holds only what is registered
            }
        }
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        bootstrap();
        return byKey.get(key);
    }

    @Override
    public synchronized ResourceLocation getKey(V value) {
        bootstrap();
        return byValue.get(value);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        bootstrap();
        return byKey.containsKey(key);
    }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        if (byKey.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration of " + key + " in " + name);
        }
        byKey.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
