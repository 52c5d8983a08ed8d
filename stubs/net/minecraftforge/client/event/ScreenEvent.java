// Stand-in for Forge's net.minecraftforge.client.event.ScreenEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Events about GUI screens. */
public abstract class ScreenEvent extends Event {
    /**
     * The screen is dropped here; Forge keeps it for getScreen.
     */
    protected ScreenEvent(Screen screen) {
    }

    /** Posted before a screen opens: cancelling keeps the current one; {@link #setNewScreen} swaps it. */
    @Cancelable
    public static class Opening extends ScreenEvent {
        private Screen newScreen;

        public Opening(Screen currentScreen, Screen screen) {
            super(screen);
            this.newScreen = screen;
        }

        public Screen getNewScreen() {
            return newScreen;
        }

        public void setNewScreen(Screen newScreen) {
            this.newScreen = newScreen;
        }
    }
}
