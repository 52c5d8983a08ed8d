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
    public static final ResourceKey<DamageType> f_268434_ = key("hot_floor", "hotFloor", 0.1F);
    public static final ResourceKey<DamageType> f_268450_ = key("lightning_bolt", "lightningBolt", 0.1F);

    static final ResourceKey<DamageType> GENERIC = key("generic", "generic", 0.0F);
    static final ResourceKey<DamageType> MAGIC = key("magic", "magic", 0.0F);
    static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic", "indirectMagic", 0.0F);
    static final ResourceKey<DamageType> DROWN = key("drown", "drown", 0.0F);
    static final ResourceKey<DamageType> FALL = key("fall", "fall", 0.0F);
    static final ResourceKey<DamageType> IN_FIRE = key("in_fire", "inFire", 0.1F);
    static final ResourceKey<DamageType> ON_FIRE = key("on_fire", "onFire", 0.0F);
    static final ResourceKey<DamageType> LAVA = key("lava", "lava", 0.1F);
    static final ResourceKey<DamageType> EXPLOSION = key("explosion", "explosion", 0.1F);
    static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion", "explosion.player", 0.1F);
    static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack", "mob", 0.1F);
    static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack", "player", 0.1F);
    static final ResourceKey<DamageType> ARROW = key("arrow", "arrow", 0.1F);
    static final ResourceKey<DamageType> TRIDENT = key("trident", "trident", 0.1F);
    static final ResourceKey<DamageType> WITHER = key("wither", "wither", 0.0F);
    static final ResourceKey<DamageType> GENERIC_KILL = key("generic_kill", "genericKill", 0.0F);

    static {
        DamageTypeTags.f_268745_.add(IN_FIRE);
        DamageTypeTags.f_268745_.add(ON_FIRE);
        DamageTypeTags.f_268745_.add(LAVA);
        DamageTypeTags.f_268745_.add(f_268434_);
        DamageTypeTags.f_268415_.add(EXPLOSION);
        DamageTypeTags.f_268415_.add(PLAYER_EXPLOSION);
    }

    private static ResourceKey<DamageType> key(String path, String msgId, float exhaustion) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", path));
        TYPES.put(key, new DamageType(msgId, exhaustion));
        return key;
    }

    // Stand-in only: the damage type behind a key, or null for an unknown key.
    public static DamageType get(ResourceKey<DamageType> key) {
        return TYPES.get(key);
    }
}
