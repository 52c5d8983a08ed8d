// Stand-in for Minecraft's net.minecraft.world.level.block.SimpleWaterloggedBlock.
package net.minecraft.world.level.block;

/** Marks a block that can hold water through its WATERLOGGED property. */
public interface SimpleWaterloggedBlock {
}
