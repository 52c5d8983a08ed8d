// Stand-in for Minecraft's net.minecraft.world.entity.monster.MagmaCube.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/**
 * Extends Mob, not Minecraft's Slime.
 */
public class MagmaCube extends Mob {
    public MagmaCube(EntityType<? extends MagmaCube> type, Level level) {
        super(type, level);
    }
}
