// Stand-in for Minecraft's net.minecraft.world.damagesource.CombatTracker.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CombatTracker {
    private final LivingEntity mob;
    private DamageSource lastSource;

    public CombatTracker(LivingEntity mob) {
        this.mob = mob;
    }

    // Stand-in only: remembers the latest blow (called by LivingEntity.hurt).
    public void recordDamage(DamageSource source, float damage) {
        // Keeps only the last blow; Minecraft keeps a list.
        this.lastSource = source;
    }

    // getDeathMessage: "death.attack.<msgId>" with the victim (and the killer, if any)
    public Component m_19293_() {
        if (lastSource == null) {
            return Component.m_237110_("death.attack.generic", mob.m_5446_());
        }
        Entity killer = lastSource.m_7639_();
        String key = "death.attack." + lastSource.m_19385_();
        if (killer != null && killer != mob) {
            return Component.m_237110_(key, mob.m_5446_(), killer.m_5446_());
        }
        return Component.m_237110_(key, mob.m_5446_());
    }
}
