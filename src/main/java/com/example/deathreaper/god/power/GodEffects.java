package com.example.deathreaper.god.power;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;

/**
 * Общие проверки и вывод сообщений для сил.
 */
public final class GodEffects {

    private GodEffects() {}

    /**
     * Игрок носит хотя бы одну часть железной, алмазной, незеритовой или черепашьей брони.
     */
    public static boolean wearsHeavyArmour(Player player) {
        // Only ARMOR-type slots are checked; hands are skipped.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() != EquipmentSlot.Type.ARMOR) continue;

            ItemStack stack = player.m_6844_(slot);
            if (stack.m_41619_()) continue;

            // Chainmail, leather and gold do not count as heavy; non-ArmorItem items in armour
            // slots are ignored.
            if (stack.m_41720_() instanceof ArmorItem armour && (
                    armour.m_40401_() == ArmorMaterials.IRON
                            || armour.m_40401_() == ArmorMaterials.DIAMOND
                            || armour.m_40401_() == ArmorMaterials.NETHERITE
                            || armour.m_40401_() == ArmorMaterials.TURTLE)) {
                return true;
            }
        }
        return false;
    }

    /** Игрок ранен — половина здоровья или меньше. */
    public static boolean isWounded(Player player) {
        // Inclusive: at 10 of 20 health the player already counts as wounded.
        return player.m_21223_() <= player.m_21233_() * 0.5F;
    }

    /** Короткое сообщение над панелью быстрого доступа. */
    public static void say(ServerPlayer player, Component message) {
        // true shows it in the action bar instead of chat.
        player.m_5661_(message, true);
    }
}
