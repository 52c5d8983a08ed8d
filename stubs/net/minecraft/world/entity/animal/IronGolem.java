// Stand-in for Minecraft's net.minecraft.world.entity.animal.IronGolem.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Extends Mob, not Minecraft's AbstractGolem.
 */
public class IronGolem extends Mob {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(100.0D);
        m_21153_(100.0F);
    }
}
