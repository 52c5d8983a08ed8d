// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    private final DamageSource magic = new DamageSource(DamageTypes.MAGIC, null, null);
    private final DamageSource drown = new DamageSource(DamageTypes.DROWN, null, null);

    // one set per level; the stand-in keeps no registry access
    public DamageSources() {
    }

    // Stand-in only: a source of any damage type with the given direct and causing entities.
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(key, direct, causing);
    }

    // magic
    public DamageSource m_269425_() {
        return magic;
    }

    // indirectMagic(direct, causing)
    public DamageSource m_269104_(Entity direct, Entity causing) {
        return new DamageSource(DamageTypes.INDIRECT_MAGIC, direct, causing);
    }

    // drown
    public DamageSource m_269063_() {
        return drown;
    }
}
