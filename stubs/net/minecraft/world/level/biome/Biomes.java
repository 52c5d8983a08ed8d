// Stand-in for Minecraft's net.minecraft.world.level.biome.Biomes.
package net.minecraft.world.level.biome;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Creates a Biome for each named path at class load, registers it in ForgeRegistries.BIOMES and
 * adds it to its listed tags, and gives key fields only to plains and desert; in Minecraft this
 * class holds only resource keys, and biomes and their tag membership come from data packs.
 */
public final class Biomes {
    private static final Map<ResourceKey<Biome>, Holder<Biome>> HOLDERS = new LinkedHashMap<>();

    public static final ResourceKey<Biome> f_48202_ = register("plains");
    public static final ResourceKey<Biome> f_48203_ = register("desert");

    static {
        register("forest", BiomeTags.f_207611_);
        register("birch_forest", BiomeTags.f_207611_);
        register("dark_forest", BiomeTags.f_207611_);
        register("flower_forest", BiomeTags.f_207611_);
        register("taiga", BiomeTags.f_207609_);
        register("snowy_taiga", BiomeTags.f_207609_);
        register("jungle", BiomeTags.f_207610_);
        register("bamboo_jungle", BiomeTags.f_207610_);
        register("badlands", BiomeTags.f_207607_);
        register("eroded_badlands", BiomeTags.f_207607_);
        register("ocean", BiomeTags.f_207603_);
        register("warm_ocean", BiomeTags.f_207603_);
        register("cold_ocean", BiomeTags.f_207603_);
        register("deep_ocean", BiomeTags.f_207603_, BiomeTags.f_207602_);
        register("deep_cold_ocean", BiomeTags.f_207603_, BiomeTags.f_207602_);
        register("beach", BiomeTags.f_207604_);
        register("snowy_beach", BiomeTags.f_207604_);
        register("river", BiomeTags.f_207605_);
        register("frozen_river", BiomeTags.f_207605_);
        register("meadow");
        register("cherry_grove");
        register("savanna");
        register("swamp");
        register("mushroom_fields");
        register("nether_wastes");
        register("soul_sand_valley");
        register("crimson_forest");
        register("basalt_deltas");
        register("the_end");
    }

    @SafeVarargs
    private static ResourceKey<Biome> register(String path, TagKey<Biome>... tags) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registries.f_256952_, id);
        Biome biome = new Biome(path);
        ForgeRegistries.BIOMES.register(id, biome);
        for (TagKey<Biome> tag : tags) {
            tag.add(biome);
        }
        HOLDERS.put(key, Holder.of(key, biome));
        return key;
    }

    // Stand-in: the key of a vanilla biome by its path, e.g. "forest".
    public static ResourceKey<Biome> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("minecraft", path));
    }

    // Stand-in: the holder of a known biome; an unknown key gets a fresh biome of that name.
    public static synchronized Holder<Biome> holder(ResourceKey<Biome> key) {
        return HOLDERS.computeIfAbsent(key, k -> Holder.of(k, new Biome(k.m_135782_().toString())));
    }
}
