// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    // item -> {start tick, end tick}
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public ItemCooldowns() {
    }

    // isOnCooldown
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    // getCooldownPercent: the share of the cooldown still left
    public float m_41521_(Item item, float partialTicks) {
        int[] cooldown = cooldowns.get(item);
        if (cooldown == null) {
            return 0.0F;
        }
        float total = cooldown[1] - cooldown[0];
        float left = cooldown[1] - (tickCount + partialTicks);
        return total <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, left / total));
    }

    // tick: advances time and drops finished cooldowns
    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(cooldown -> cooldown[1] <= tickCount);
    }

    // addCooldown: replaces any running cooldown of the item
    public void m_41524_(Item item, int ticks) {
        // Unlike Minecraft, no listener is told the cooldown started.
        cooldowns.put(item, new int[] {tickCount, tickCount + ticks});
    }
}
