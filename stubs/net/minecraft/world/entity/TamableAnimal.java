// Stand-in for Minecraft's net.minecraft.world.entity.TamableAnimal.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/**
 * Owner is always null here, unlike Minecraft.
 */
public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    // getOwnerUUID
    public UUID m_21805_() {
        return ownerUUID;
    }
}
