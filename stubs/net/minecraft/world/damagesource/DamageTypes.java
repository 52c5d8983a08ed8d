// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes.
package net.minecraft.world.damagesource;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;

public class DamageTypes {
    // every vanilla damage type of the stand-in, by key
    static final Map<ResourceKey<DamageType>, DamageType> TYPES = new LinkedHashMap<>();

    // HOT_FLOOR (magma block)
    public static final ResourceKey<DamageType> f_268434_ = key("hot_floor", "hotFloor");
    public static final ResourceKey<DamageType> f_268450_ = key("lightning_bolt", "lightningBolt");

    static final ResourceKey<DamageType> GENERIC = key("generic", "generic");
    static final ResourceKey<DamageType> MAGIC = key("magic", "magic");
    static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic", "indirectMagic");
    static final ResourceKey<DamageType> DROWN = key("drown", "drown");
    static final ResourceKey<DamageType> FALL = key("fall", "fall");
    static final ResourceKey<DamageType> IN_FIRE = key("in_fire", "inFire");
    static final ResourceKey<DamageType> ON_FIRE = key("on_fire", "onFire");
    static final ResourceKey<DamageType> LAVA = key("lava", "lava");
    static final ResourceKey<DamageType> EXPLOSION = key("explosion", "explosion");
    static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion", "explosion.player");
    static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack", "mob");
    static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack", "player");
    static final ResourceKey<DamageType> ARROW = key("arrow", "arrow");
    static final ResourceKey<DamageType> TRIDENT = key("trident", "trident");
    static final ResourceKey<DamageType> WITHER = key("wither", "wither");
    static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill", "genericKill");

    static {
        // In Minecraft these tag members come from data-pack tag files, not code, and the vanilla
        // fire tag lists more types than these.
        DamageTypeTags.f_268745_.add(IN_FIRE);
        DamageTypeTags.f_268745_.add(ON_FIRE);
        DamageTypeTags.f_268745_.add(LAVA);
        DamageTypeTags.f_268745_.add(f_268434_);
        DamageTypeTags.f_268415_.add(EXPLOSION);
        DamageTypeTags.f_268415_.add(PLAYER_EXPLOSION);
    }

    private static ResourceKey<DamageType> key(String path, String msgId) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
        // Keys and types are paired in this map here, while Minecraft builds damage types from a
        // data registry keyed by these ResourceKeys.
        TYPES.put(key, new DamageType(msgId));
        return key;
    }

    // Stand-in only: the damage type behind a key, or null for an unknown key.
    public static DamageType get(ResourceKey<DamageType> key) {
        return TYPES.get(key);
    }
}
