// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode.
package net.minecraft.client.multiplayer;

import java.util.function.BiConsumer;

/** The client's side of game actions; actions go to the server through a handler the host installs. */
public class MultiPlayerGameMode {
    private BiConsumer<Integer, Integer> containerButtonHandler = (containerId, buttonId) -> { };

    // handleInventoryButtonClick: asks the server to press a button of the open container menu
    public void m_105208_(int containerId, int buttonId) {
        containerButtonHandler.accept(containerId, buttonId);
    }

    /** Stand-in only: where container button clicks are sent (the server side of the menu). */
    public void setContainerButtonHandler(BiConsumer<Integer, Integer> handler) {
        this.containerButtonHandler = handler;
    }
}
