// Stand-in for Minecraft's net.minecraft.world.level.material.FluidState.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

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

    // createLegacyBlock: the block this fluid alone stands for; only sources have one
    public BlockState m_76188_() {
        // Flowing water or lava gives air here, while Minecraft gives the liquid block with its
        // level set.
        if (m_76170_() && fluid == Fluids.f_76193_) {
            return Blocks.f_49990_.m_49966_();
        }
        return m_76170_() && fluid == Fluids.f_76195_ ? Blocks.f_49991_.m_49966_() : Blocks.f_50016_.m_49966_();
    }

    @Override
    public String toString() {
        return "FluidState{" + Fluids.nameOf(fluid) + (m_76170_() ? ", source" : "") + "}";
    }
}
