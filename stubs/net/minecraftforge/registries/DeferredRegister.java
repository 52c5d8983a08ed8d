// Stand-in for Forge's net.minecraftforge.registries.DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    // Every register handed a bus, in the order they were added; the loader resolves them.
    private static final List<DeferredRegister<?>> ADDED = new ArrayList<>();

    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean resolved;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> registryKey, String modid) {
        return new DeferredRegister<>(ForgeRegistries.byName(registryKey.m_135782_()), modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (resolved) {
            throw new IllegalStateException("register(" + name + ") after the entries were resolved");
        }
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    /**
     * The bus is ignored, unlike Forge, which subscribes to its registry event; here resolveAll
     * does the work.
     */
    public void register(IEventBus bus) {
        synchronized (ADDED) {
            if (!ADDED.contains(this)) {
                ADDED.add(this);
            }
        }
    }

    public Collection<RegistryObject<T>> getEntries() {
        return Collections.unmodifiableSet(entries.keySet());
    }

    // Stand-in only: runs each supplier once, storing the value in the registry and its RegistryObject.
    @SuppressWarnings("unchecked")
    public void resolve() {
        if (resolved) {
            return;
        }
        resolved = true;
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            T value = e.getValue().get();
            registry.register(e.getKey().getId(), value);
            e.getKey().bind(value);
        }
    }

    // Stand-in only: resolves every register added to a bus: blocks first, then items, then block
    // entity types, then the rest in the order they were added.
    public static void resolveAll() {
        List<DeferredRegister<?>> ordered;
        synchronized (ADDED) {
            ordered = new ArrayList<>(ADDED);
        }
        String[] first = {"minecraft:block", "minecraft:item", "minecraft:block_entity_type"};
        for (String name : first) {
            for (DeferredRegister<?> register : ordered) {
                if (register.registry.getRegistryName().toString().equals(name)) {
                    register.resolve();
                }
            }
        }
        for (DeferredRegister<?> register : ordered) {
            register.resolve();
        }
    }

    // Stand-in only: the registers added to a bus so far.
    public static List<DeferredRegister<?>> added() {
        synchronized (ADDED) {
            return List.copyOf(ADDED);
        }
    }
}
