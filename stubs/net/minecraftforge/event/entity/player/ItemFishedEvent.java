// Stand-in for Forge's net.minecraftforge.event.entity.player.ItemFishedEvent.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted when a player reels in loot (cancelling withholds it); the stand-in takes hook and player directly. */
@Cancelable
public class ItemFishedEvent extends PlayerEvent {
    private final List<ItemStack> stacks;
    private final Entity hook;

    /**
     * rodDamage is ignored here; Forge keeps it for getRodDamage.
     */
    public ItemFishedEvent(List<ItemStack> stacks, int rodDamage, Entity hook, Player player) {
        super(player);
        this.stacks = stacks;
        this.hook = hook;
    }

    public List<ItemStack> getDrops() {
        return stacks;
    }

    public Entity getHookEntity() {
        return hook;
    }
}
