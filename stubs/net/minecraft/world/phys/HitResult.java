// Stand-in for Minecraft's net.minecraft.world.phys.HitResult.
package net.minecraft.world.phys;

public abstract class HitResult {
    /**
     * Discards location, unlike Minecraft.
     */
    protected HitResult(Vec3 location) {
    }

    // getType
    public abstract Type m_6662_();

    public enum Type {
        MISS,
        BLOCK,
    }
}
