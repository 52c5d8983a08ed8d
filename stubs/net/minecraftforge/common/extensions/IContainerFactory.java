// Stand-in for Forge's net.minecraftforge.network.IContainerFactory (kept here, in the stand-in's extensions package).
package net.minecraftforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    // builds the client copy of a menu from the extra data the server wrote
    T create(int windowId, Inventory inventory, FriendlyByteBuf data);
}
