// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

/**
 * Every method is abstract here, whereas Minecraft gives scheduleTick, gameEvent and levelEvent
 * default bodies that forward to other level methods.
 */
public interface LevelAccessor extends LevelReader {
    // setBlock(pos, state, flags)
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    // removeBlock(pos, isMoving)
    boolean m_7471_(BlockPos pos, boolean isMoving);

    // getServer
    MinecraftServer m_7654_();

    // getDifficulty
    Difficulty m_46791_();

    // playSound(player, pos, sound, source, volume, pitch)
    void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    // addParticle
    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

    // gameEvent(entity, event, pos)
    void m_142346_(Entity entity, GameEvent event, BlockPos pos);

    // scheduleTick(pos, fluid, delay)
    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    // getRandom
    RandomSource m_213780_();

    // levelEvent(type, pos, data)
    void m_46796_(int type, BlockPos pos, int data);
}
