// Stand-in for Minecraft's net.minecraft.world.entity.LightningBolt.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;

/** On its first tick it strikes the living entities within 3 blocks (5 lightning damage, set alight); gone a few ticks later. */
public class LightningBolt extends Entity {
    private static final int LIFE = 4;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1) {
            // Minecraft also strikes non-living entities and lights blocks.
            for (LivingEntity struck : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(3.0D))) {
                struck.m_20254_(8);
                struck.m_6469_(m_269291_().source(DamageTypes.f_268450_, this, null), 5.0F);
            }
        } else if (f_19797_ >= LIFE) {
            m_146870_();
        }
    }
}
