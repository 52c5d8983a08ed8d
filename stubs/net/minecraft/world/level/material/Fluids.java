// Stand-in for Minecraft's net.minecraft.world.level.material.Fluids.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public class Fluids {
    // EMPTY
    public static final Fluid f_76191_ = new EmptyFluid();
    // WATER
    public static final FlowingFluid f_76193_ = new FlowingFluid(5);
    // LAVA
    public static final FlowingFluid f_76195_ = new FlowingFluid(30);

    static {
        // Fixed at class load; Minecraft loads fluid tags from data.
        FluidTags.f_13131_.add(f_76193_);
    }

    static String nameOf(Fluid fluid) {
        if (fluid == f_76193_) {
            return "water";
        }
        if (fluid == f_76195_) {
            return "lava";
        }
        return fluid == f_76191_ ? "empty" : fluid.getClass().getSimpleName();
    }
}
