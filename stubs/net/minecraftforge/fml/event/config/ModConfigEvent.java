// Stand-in for Forge's net.minecraftforge.fml.event.config.ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent extends Event {
    /**
     * Discards config, which Forge's event returns from getConfig.
     */
    public ModConfigEvent(ModConfig config) {
    }

    /** Posted on the mod bus once the config is first filled. */
    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) {
            super(config);
        }
    }

    /** Posted on the mod bus when the config is filled again. */
    public static class Reloading extends ModConfigEvent {
        public Reloading(ModConfig config) {
            super(config);
        }
    }
}
