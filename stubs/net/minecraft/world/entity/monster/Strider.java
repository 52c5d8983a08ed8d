// Stand-in for Minecraft's net.minecraft.world.entity.monster.Strider.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Strider extends Animal {
    public Strider(EntityType<? extends Strider> type, Level level) {
        super(type, level);
    }
}
