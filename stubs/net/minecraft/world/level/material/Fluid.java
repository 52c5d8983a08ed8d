// Stand-in for Minecraft's net.minecraft.world.level.material.Fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public abstract class Fluid {
    private final FluidState defaultState;

    protected Fluid() {
        this.defaultState = createState(false);
    }

    /** Makes one state of this fluid; source or flowing. */
    protected FluidState createState(boolean source) {
        return new FluidState(this, source);
    }

    // defaultFluidState
    public final FluidState m_76145_() {
        return defaultState;
    }

    // getTickDelay: game ticks between spreading steps
    public abstract int m_6718_(LevelReader level);

    // isEmpty
    protected boolean m_6759_() {
        return false;
    }
}
