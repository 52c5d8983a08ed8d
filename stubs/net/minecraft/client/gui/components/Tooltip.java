// Stand-in for Minecraft's net.minecraft.client.gui.components.Tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** The text shown when a widget is hovered. */
public class Tooltip {
    /**
     * The message is dropped here; Minecraft's Tooltip keeps it for display.
     */
    private Tooltip(Component message) {
    }

    // create
    public static Tooltip m_257550_(Component message) {
        return new Tooltip(message);
    }
}
