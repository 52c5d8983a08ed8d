// Stand-in for Minecraft's net.minecraft.client.gui.screens.TitleScreen.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The main menu shown when no world is loaded; it has no entries in the stand-in. */
public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237115_("narrator.screen.title"));
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
