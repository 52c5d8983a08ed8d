// Stand-in for Minecraft's net.minecraft.world.level.LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    // isClientSide
    boolean m_5776_();

    // getBiome
    Holder<Biome> m_204166_(BlockPos pos);

    // canSeeSky
    boolean m_45527_(BlockPos pos);

    // getMaxLocalRawBrightness: the larger of block light and darkened sky light
    int m_46803_(BlockPos pos);

    // hasChunkAt
    boolean m_46805_(BlockPos pos);

    // noCollision: no block with a collision shape inside the box
    boolean m_45772_(AABB box);
}
