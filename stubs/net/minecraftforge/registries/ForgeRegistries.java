// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries.
package net.minecraftforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_NAME = new ConcurrentHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make("block", "net.minecraft.world.level.block.Blocks");
    public static final IForgeRegistry<Item> ITEMS = make("item", "net.minecraft.world.item.Items");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type", "net.minecraft.world.entity.EntityType");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", "net.minecraft.world.effect.MobEffects");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", "net.minecraft.sounds.SoundEvents");
    /**
     * With no vanilla table, this registry and MENU_TYPES hold only what is registered here,
     * unlike Forge's, which also hold the vanilla entries.
     */
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type", null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make("menu", null);
    public static final IForgeRegistry<Biome> BIOMES = make("worldgen/biome", "net.minecraft.world.level.biome.Biomes");

    private static <V> IForgeRegistry<V> make(String path, String vanillaTable) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(new ResourceLocation("minecraft", path), vanillaTable);
        BY_NAME.put(registry.getRegistryName(), registry);
        return registry;
    }

    // Stand-in only: the registry with this name, created empty if no table above names it
    // (e.g. minecraft:creative_mode_tab).
    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byName(ResourceLocation name) {
        return (IForgeRegistry<V>) BY_NAME.computeIfAbsent(name, n -> new ForgeRegistry<V>(n, null));
    }
}
