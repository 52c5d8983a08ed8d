// Stand-in for Minecraft's net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    @Override
    protected boolean supportsAttribute(Attribute attribute) {
        return true;
    }

    // getTarget
    public LivingEntity m_5448_() {
        return target;
    }

    // setTarget
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    // setPersistenceRequired
    public void m_21530_() {
        persistenceRequired = true;
    }

    // isPersistenceRequired
    public boolean m_21532_() {
        return persistenceRequired;
    }

    // finalizeSpawn: nothing to roll in the stand-in; hands the group data back
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag tag) {
        return spawnData;
    }
}
