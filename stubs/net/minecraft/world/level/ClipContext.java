// Stand-in for Minecraft's net.minecraft.world.level.ClipContext.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;

    /**
     * The entity is ignored; Minecraft shapes collisions by it.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
    }

    // Stand-in: where the ray starts.
    public Vec3 from() {
        return from;
    }

    // Stand-in: where the ray ends.
    public Vec3 to() {
        return to;
    }

    // Stand-in: which block shapes stop the ray.
    public Block blockMode() {
        return block;
    }

    // Stand-in: which fluids stop the ray.
    public Fluid fluidMode() {
        return fluid;
    }

    public enum Block {
        COLLIDER,
    }

    public enum Fluid {
        NONE,
        SOURCE_ONLY,
        ANY,
        WATER
    }
}
