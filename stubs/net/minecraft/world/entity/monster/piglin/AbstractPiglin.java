// Stand-in for Minecraft's net.minecraft.world.entity.monster.piglin.AbstractPiglin.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob, not Minecraft's Monster.
 */
public abstract class AbstractPiglin extends Mob {
    public AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level) {
        super(type, level);
    }
}
