// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation key);

    // Stand-in only: adds an entry (vanilla tables at class init, DeferredRegister when resolved).
    void register(ResourceLocation key, V value);

    // Stand-in only: the registry's own name, e.g. minecraft:item.
    ResourceLocation getRegistryName();
}
