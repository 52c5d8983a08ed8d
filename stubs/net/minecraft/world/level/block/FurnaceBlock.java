// Stand-in for Minecraft's net.minecraft.world.level.block.FurnaceBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Unlike the game's class, this declares no block entity, ticker, menu or particles of its own.
 */
public class FurnaceBlock extends AbstractFurnaceBlock {
    public FurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
