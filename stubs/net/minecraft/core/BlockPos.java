// Stand-in for Minecraft's net.minecraft.core.BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO

    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    // offset
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    // relative(direction)
    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
    }

    // above
    public BlockPos m_7494_() {
        return m_7918_(0, 1, 0);
    }

    // above(n)
    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    // below
    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    // immutable copy
    public BlockPos m_7949_() {
        return this;
    }

    // mutable copy
    public MutableBlockPos m_122032_() {
        return new MutableBlockPos(x, y, z);
    }

    // distSqr
    public double m_123331_(BlockPos other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    // toShortString
    public String m_123344_() {
        return x + ", " + y + ", " + z;
    }

    // containing(position): the block holding the point
    public static BlockPos m_274446_(Vec3 position) {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_),
                (int) Math.floor(position.f_82481_));
    }

    // betweenClosed: every position in the box spanned by both corners
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        int minX = Math.min(a.x, b.x);
        int minY = Math.min(a.y, b.y);
        int minZ = Math.min(a.z, b.z);
        int maxX = Math.max(a.x, b.x);
        int maxY = Math.max(a.y, b.y);
        int maxZ = Math.max(a.z, b.z);
        // Builds a list of separate positions up front. The game yields one mutable position that
        // changes at each step, so callers there must use m_7949_ on any entry they keep.
        List<BlockPos> all = new ArrayList<>();
        for (int px = minX; px <= maxX; px++) {
            for (int py = minY; py <= maxY; py++) {
                for (int pz = minZ; pz <= maxZ; pz++) {
                    all.add(new BlockPos(px, py, pz));
                }
            }
        }
        return all;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof BlockPos other && other.x == x && other.y == y && other.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        // set
        public MutableBlockPos m_122178_(int nx, int ny, int nz) {
            x = nx;
            y = ny;
            z = nz;
            return this;
        }

        // move(dx, dy, dz)
        public MutableBlockPos m_122184_(int dx, int dy, int dz) {
            return m_122178_(x + dx, y + dy, z + dz);
        }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) {
            return new BlockPos(x + dx, y + dy, z + dz);
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(x, y, z);
        }
    }
}
