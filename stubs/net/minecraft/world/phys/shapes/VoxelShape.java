// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;

/** A union of boxes inside one block, in block-local coordinates 0..1. */
public class VoxelShape {
    private static final double EPS = 1.0E-7;

    // each box is {minX, minY, minZ, maxX, maxY, maxZ}
    private final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    List<double[]> boxes() {
        return boxes;
    }

    // isEmpty
    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    // min(axis) over all boxes; axis 0 = x, 1 = y, 2 = z
    private double min(int axis) {
        double v = Double.POSITIVE_INFINITY;
        for (double[] b : boxes) {
            v = Math.min(v, b[axis]);
        }
        return v;
    }

    private double max(int axis) {
        double v = Double.NEGATIVE_INFINITY;
        for (double[] b : boxes) {
            v = Math.max(v, b[axis + 3]);
        }
        return v;
    }

    /** Whether one box fills the whole face of the block on that side (the test for a sturdy face). */
    public boolean coversFace(Direction face) {
        int axis;
        boolean positive;
        switch (face) {
            case DOWN -> { axis = 1; positive = false; }
            case UP -> { axis = 1; positive = true; }
            case NORTH -> { axis = 2; positive = false; }
            case SOUTH -> { axis = 2; positive = true; }
            case WEST -> { axis = 0; positive = false; }
            default -> { axis = 0; positive = true; }
        }
        // Needs one box to fill the face; Minecraft tests the merged shape, so several boxes
        // together can fill it there.
        for (double[] b : boxes) {
            boolean touches = positive ? b[axis + 3] >= 1.0 - EPS : b[axis] <= EPS;
            if (!touches) {
                continue;
            }
            boolean full = true;
            for (int other = 0; other < 3; other++) {
                if (other != axis && (b[other] > EPS || b[other + 3] < 1.0 - EPS)) {
                    full = false;
                }
            }
            if (full) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        if (boxes.isEmpty()) {
            return "VoxelShape[empty]";
        }
        return "VoxelShape[" + min(0) + "," + min(1) + "," + min(2) + " -> " + max(0) + "," + max(1) + "," + max(2) + "]";
    }
}
