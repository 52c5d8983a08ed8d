// Stand-in for Minecraft's net.minecraft.world.item.enchantment.EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // the lvl of that id in the stack's Enchantments list, 0 if absent
    private static int tagLevel(String id, ItemStack stack) {
        if (stack.m_41619_()) {
            return 0;
        }
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (id.equals(entry.m_128461_("id"))) {
                return Math.max(0, entry.m_128451_("lvl"));
            }
        }
        return 0;
    }

    // hasAquaAffinity: any worn or held item carries aqua affinity
    public static boolean m_44934_(LivingEntity entity) {
        // Any slot counts here; Minecraft counts aqua affinity only on the head.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (tagLevel("minecraft:aqua_affinity", entity.m_6844_(slot)) > 0) {
                return true;
            }
        }
        return false;
    }
}
