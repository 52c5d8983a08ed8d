// Stand-in for Forge's ForgeEventFactory (net.minecraftforge.event in Forge; here where the stand-in's callers import it).
package net.minecraftforge.common;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public final class ForgeEventFactory {
    // posts MobSpawnEvent.FinalizeSpawn, then runs the mob's finalizeSpawn; null when cancelled
    // (setSpawnCancelled also marks the mob, and Level.addFreshEntity then refuses it)
    public static SpawnGroupData onFinalizeSpawn(Mob mob, ServerLevelAccessor level, DifficultyInstance difficulty,
                                                 MobSpawnType spawnType, SpawnGroupData spawnData, CompoundTag tag) {
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, level, mob.m_20185_(),
                mob.m_20186_(), mob.m_20189_(), spawnType);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        if (event.isSpawnCancelled()) {
            mob.setSpawnCancelled(true);
        }
        // Passes the original arguments; Forge passes the event's possibly changed difficulty and
        // data.
        return cancelled || event.isSpawnCancelled() ? null : mob.m_6518_(level, difficulty, spawnType, spawnData, tag);
    }
}
