// Stand-in for Minecraft's net.minecraft.world.entity.animal.Dolphin.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

/**
 * Extends Mob, not Minecraft's WaterAnimal.
 */
public class Dolphin extends Mob {
    public Dolphin(EntityType<? extends Dolphin> type, Level level) {
        super(type, level);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }
}
