// Stand-in for Minecraft's net.minecraft.world.phys.shapes.Shapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new double[] {0, 0, 0, 1, 1, 1}));

    // empty
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    // block: the full cube
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    // box(minX, minY, minZ, maxX, maxY, maxZ) in block units
    public static VoxelShape m_83048_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("box with min above max");
        }
        if (minX == maxX || minY == maxY || minZ == maxZ) {
            return EMPTY;
        }
        return new VoxelShape(List.of(new double[] {minX, minY, minZ, maxX, maxY, maxZ}));
    }

    // or: the union of two shapes
    public static VoxelShape m_83110_(VoxelShape first, VoxelShape second) {
        // Boxes are listed, not merged into voxels as in Minecraft.
        List<double[]> boxes = new ArrayList<>(first.boxes());
        boxes.addAll(second.boxes());
        return new VoxelShape(boxes);
    }
}
