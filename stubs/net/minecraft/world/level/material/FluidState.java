// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;
    private final boolean source;

    public FluidState(Fluid fluid, boolean source) {
        this.fluid = fluid;
        this.source = source;
    }

    // getType
    public Fluid m_76152_() {
        return fluid;
    }

    // is(Fluid)
    public boolean m_192917_(Fluid other) {
        return fluid == other;
    }

    // isSource
    public boolean m_76170_() {
        return source && !m_76178_();
    }

    // isEmpty
    public boolean m_76178_() {
        return fluid.m_6759_();
    }

    @Override
    public String toString() {
        return "FluidState{" + Fluids.nameOf(fluid) + (m_76170_() ? ", source" : "") + "}";
    }
}
