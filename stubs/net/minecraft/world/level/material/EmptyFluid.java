// Stand-in for Minecraft's net.minecraft.world.level.material.EmptyFluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.LevelReader;

public class EmptyFluid extends Fluid {
    @Override
    public int m_6718_(LevelReader level) {
        return 0;
    }

    @Override
    protected boolean m_6759_() {
        return true;
    }
}
