// Stand-in for Minecraft's net.minecraft.world.entity.monster.Stray.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

/**
 * Extends Mob, not Minecraft's AbstractSkeleton.
 */
public class Stray extends Mob {
    public Stray(EntityType<? extends Stray> type, Level level) {
        super(type, level);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    protected boolean burnsInDaylight() {
        return true;
    }
}
