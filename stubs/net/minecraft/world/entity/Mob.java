// Stand-in for Minecraft's net.minecraft.world.entity.Mob.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean spawnCancelled;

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

    // setTarget: LivingChangeTargetEvent may replace the new target or cancel the change
    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target,
                LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!MinecraftForge.EVENT_BUS.post(event)) {
            this.target = event.getNewTarget();
        }
    }

    // whether daylight sets this mob on fire (zombies, skeletons)
    protected boolean burnsInDaylight() {
        return false;
    }

    // aiStep: sun-sensitive mobs catch fire in daylight under open sky, unless wet or wearing a helmet
    @Override
    public void m_8107_() {
        Level level = m_9236_();
        if (m_6084_() && burnsInDaylight() && !m_5825_() && level.m_46461_() && !m_20071_() && !f_146808_
                && m_6844_(EquipmentSlot.HEAD).m_41619_()
                && level.m_45527_(new BlockPos((int) Math.floor(m_20185_()),
                (int) Math.floor(m_20186_() + m_20192_()), (int) Math.floor(m_20189_())))) {
            // No brightness or random check, so this burns every daylight tick; in Minecraft a
            // worn helmet also takes damage.
            m_20254_(8);
        }
    }

    // Forge: set when a FinalizeSpawn listener cancels the spawn; the spawner then does not add the mob
    public boolean isSpawnCancelled() {
        return spawnCancelled;
    }

    public void setSpawnCancelled(boolean cancel) {
        spawnCancelled = cancel;
    }

    // finalizeSpawn: nothing to roll in the stand-in; hands the group data back
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  SpawnGroupData spawnData, CompoundTag tag) {
        return spawnData;
    }
}
