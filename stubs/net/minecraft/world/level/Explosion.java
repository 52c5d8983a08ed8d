// Stand-in for Minecraft's net.minecraft.world.level.Explosion.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
    }

    // Stand-in: the level the explosion happens in.
    public Level level() {
        return level;
    }

    // Stand-in: the entity that caused it, may be null.
    public Entity source() {
        return source;
    }

    // Stand-in: the centre of the explosion.
    public Vec3 center() {
        return center;
    }

    // Stand-in: the explosion's radius.
    public float radius() {
        return radius;
    }
}
