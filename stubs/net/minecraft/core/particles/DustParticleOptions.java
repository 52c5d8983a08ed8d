// Stand-in for Minecraft's net.minecraft.core.particles.DustParticleOptions.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    /**
     * Color and scale are dropped.
     */
    public DustParticleOptions(Vector3f color, float scale) {
    }
}
