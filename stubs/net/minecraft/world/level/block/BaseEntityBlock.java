// Stand-in for Minecraft's net.minecraft.world.level.block.BaseEntityBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.Nullable;

/**
 * Only the ticker helper, which matches Minecraft, is kept; Minecraft's overrides for invisible
 * rendering, block events and menu providers are not here.
 */
public abstract class BaseEntityBlock extends Block implements EntityBlock {
    protected BaseEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // createTickerHelper: the ticker only when the asked type is the block's own type
    @Nullable
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(
            BlockEntityType<A> askedType, BlockEntityType<E> ownType, BlockEntityTicker<? super E> ticker) {
        return ownType == askedType ? (BlockEntityTicker<A>) ticker : null;
    }
}
