// Stand-in for Minecraft's net.minecraft.world.level.saveddata.SavedData.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/**
 * Dirty flag never stored, unlike Minecraft.
 */
public abstract class SavedData {
    // save: writes this data into the tag and returns it
    public abstract CompoundTag m_7176_(CompoundTag tag);

    // setDirty()
    public void m_77762_() {
        m_77760_(true);
    }

    // setDirty(dirty)
    public void m_77760_(boolean dirty) {
    }
}
