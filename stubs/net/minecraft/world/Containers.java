// Stand-in for Minecraft's net.minecraft.world.Containers.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    // dropItemStack: the whole stack goes into the level as one item entity and the given stack is emptied
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) {
            return;
        }
        // Minecraft scatters it in random chunks.
        ItemStack dropped = stack.m_41620_(stack.m_41613_());
        level.m_7967_(new ItemEntity(level, x, y, z, dropped));
    }
}
