// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import java.util.function.BiConsumer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** The client's side of game actions; actions go to the server through a handler the host installs. */
public class MultiPlayerGameMode {
    private BiConsumer<Integer, Integer> containerButtonHandler = (containerId, buttonId) -> { };

    // handleInventoryButtonClick: asks the server to press a button of the open container menu
    public void m_105208_(int containerId, int buttonId) {
        containerButtonHandler.accept(containerId, buttonId);
    }

    // useItemOn: the client's half of a right-click on a block (the server's half follows): the block's use, then the item's
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, hit.m_82425_(), hit))) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.m_21120_(hand);
        // Minecraft skips the block when sneaking with an item in either hand; this checks only
        // this hand.
        if (!player.m_6144_() || stack.m_41619_()) {
            InteractionResult result = player.m_9236_().m_8055_(hit.m_82425_()).m_60664_(player.m_9236_(), player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    /** Stand-in only: where container button clicks are sent (the server side of the menu). */
    public void setContainerButtonHandler(BiConsumer<Integer, Integer> handler) {
        this.containerButtonHandler = handler;
    }
}
