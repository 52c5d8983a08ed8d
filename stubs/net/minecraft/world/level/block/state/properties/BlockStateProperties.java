// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

/**
 * Minecraft orders facing north, east, south, west.
 */
public class BlockStateProperties {
    // HORIZONTAL_FACING
    public static final DirectionProperty f_61374_ = new DirectionProperty("facing",
            List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final BooleanProperty f_61443_ = new BooleanProperty("lit");
    // PERSISTENT (leaves placed by a player never decay)
    public static final BooleanProperty f_61447_ = new BooleanProperty("persistent");
    public static final BooleanProperty f_61362_ = new BooleanProperty("waterlogged");
}
