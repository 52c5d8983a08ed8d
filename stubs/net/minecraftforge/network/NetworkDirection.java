// Stand-in for Forge's net.minecraftforge.network.NetworkDirection.
package net.minecraftforge.network;

import net.minecraftforge.fml.LogicalSide;

public enum NetworkDirection {
    PLAY_TO_SERVER(LogicalSide.SERVER),
    PLAY_TO_CLIENT(LogicalSide.CLIENT);

    /**
     * The reception side is ignored here, while Forge's enum keeps it and returns it from
     * getReceptionSide().
     */
    NetworkDirection(LogicalSide receptionSide) {
    }
}
