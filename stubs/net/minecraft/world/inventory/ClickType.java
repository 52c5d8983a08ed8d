// Stand-in for Minecraft's net.minecraft.world.inventory.ClickType.
package net.minecraft.world.inventory;

/**
 * Only two of the game's click types; SWAP, CLONE, THROW, QUICK_CRAFT and PICKUP_ALL are absent.
 */
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
}
