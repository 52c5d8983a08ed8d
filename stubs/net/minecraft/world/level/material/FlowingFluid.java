// Stand-in for Minecraft's net.minecraft.world.level.material.FlowingFluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

/** Water or lava: a still source state and a flowing state; no spreading is simulated. */
public class FlowingFluid extends Fluid {
    private final int tickDelay;
    private final FluidState source;

    public FlowingFluid(int tickDelay) {
        this.tickDelay = tickDelay;
        this.source = createState(true);
    }

    // getSource(falling): the full, still state
    public FluidState m_76068_(boolean falling) {
        // Ignored; Minecraft's state records falling.
        return source;
    }

    @Override
    public int m_6718_(LevelReader level) {
        return tickDelay;
    }
}
