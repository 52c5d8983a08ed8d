// Stand-in for Forge's net.minecraftforge.event.entity.player.ItemFishedEvent.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Posted when a player reels in fish loot; cancelling keeps the loot from being given. The
 * stand-in takes the hook as a plain Entity and the fishing player explicitly (Forge derives the
 * player from the hook).
 */
@Cancelable
public class ItemFishedEvent extends PlayerEvent {
    private final List<ItemStack> stacks;
    private final Entity hook;
    private int rodDamage;

    public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, Entity hook, Player player) {
        super(player);
        this.stacks = stacks;
        this.rodDamage = rodDamage;
        this.hook = hook;
    }

    public List<ItemStack> getDrops() {
        return stacks;
    }

    public Entity getHookEntity() {
        return hook;
    }

    public int getRodDamage() {
        return rodDamage;
    }

    public void damageRodBy(int rodDamage) {
        this.rodDamage = rodDamage;
    }
}
