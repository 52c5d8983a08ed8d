// Stand-in for Minecraft's net.minecraft.tags.FluidTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = create("water");

    private static TagKey<Fluid> create(String path) {
        return TagKey.m_203882_(Registries.f_256808_, new ResourceLocation("minecraft", path));
    }
}
