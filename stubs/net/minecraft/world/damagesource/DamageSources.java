// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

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

    // genericKill: /kill and the like; gets past invulnerability
    public DamageSource m_287172_() {
        // A new source per call for genericKill, fall and onFire; Minecraft hands back one shared
        // instance each.
        return new DamageSource(DamageTypes.GENERIC_KILL, null, null);
    }

    // fall
    public DamageSource m_268989_() {
        return new DamageSource(DamageTypes.FALL, null, null);
    }

    // onFire
    public DamageSource m_269549_() {
        return new DamageSource(DamageTypes.ON_FIRE, null, null);
    }

    // mobAttack
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.MOB_ATTACK, mob, mob);
    }

    // playerAttack
    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, player, player);
    }
}
