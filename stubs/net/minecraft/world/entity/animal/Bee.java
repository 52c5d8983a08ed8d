// Stand-in for Minecraft's net.minecraft.world.entity.animal.Bee.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Bee extends Animal {
    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21642_;
    }
}
