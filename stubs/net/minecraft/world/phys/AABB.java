// Stand-in for Minecraft's net.minecraft.world.phys.AABB.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_; // minX
    public final double f_82289_; // minY
    public final double f_82290_; // minZ
    public final double f_82291_; // maxX
    public final double f_82292_; // maxY
    public final double f_82293_; // maxZ

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    // The unit box of one block.
    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    // inflate(x, y, z): grows every side
    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    // inflate(amount)
    public AABB m_82400_(double amount) {
        return m_82377_(amount, amount, amount);
    }

    // expandTowards(x, y, z): grows only on the side the offset points to
    public AABB m_82363_(double x, double y, double z) {
        double minX = f_82288_;
        double minY = f_82289_;
        double minZ = f_82290_;
        double maxX = f_82291_;
        double maxY = f_82292_;
        double maxZ = f_82293_;
        if (x < 0) {
            minX += x;
        } else {
            maxX += x;
        }
        if (y < 0) {
            minY += y;
        } else {
            maxY += y;
        }
        if (z < 0) {
            minZ += z;
        } else {
            maxZ += z;
        }
        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // intersects
    public boolean m_82381_(AABB other) {
        return f_82288_ < other.f_82291_ && f_82291_ > other.f_82288_
                && f_82289_ < other.f_82292_ && f_82292_ > other.f_82289_
                && f_82290_ < other.f_82293_ && f_82293_ > other.f_82290_;
    }

    @Override
    public boolean equals(Object o) {
        // Compares bounds with ==, so 0.0 equals -0.0 and NaN equals nothing, while Minecraft's
        // AABB compares each bound with Double.compare.
        return o instanceof AABB b && b.f_82288_ == f_82288_ && b.f_82289_ == f_82289_ && b.f_82290_ == f_82290_
                && b.f_82291_ == f_82291_ && b.f_82292_ == f_82292_ && b.f_82293_ == f_82293_;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_);
    }

    @Override
    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> ["
                + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
