package com.example.deathreaper.obelisk;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

/**
 * Block item for the obelisk core. When the 3x3x3 structure has no room, it tells the player
 * so with an explicit message.
 */
public class ObeliskItem extends BlockItem {

    public ObeliskItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext context) {
        // Placement runs first; the message only reacts to its result and does not change it.
        InteractionResult result = super.m_40576_(context);
        Player player = context.m_43723_();
        // FAIL means the placement was rejected, e.g. the placement state was null. The player
        // may be null, hence the explicit check.
        if (result == InteractionResult.FAIL && player != null && context.m_43725_().f_46443_) {
            player.m_5661_(Component.m_237115_("message.deathreaper.obelisk_no_room"), true);
        }
        return result;
    }
}
