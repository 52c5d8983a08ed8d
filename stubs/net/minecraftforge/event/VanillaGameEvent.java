// Stand-in for Forge's net.minecraftforge.event.VanillaGameEvent.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted when a vanilla game event is emitted; the stand-in takes the causing entity directly. */
@Cancelable
public class VanillaGameEvent extends Event {
    private final Entity cause;

    /**
     * Forge also keeps the level, event and position.
     */
    public VanillaGameEvent(Level level, GameEvent vanillaEvent, Vec3 position, Entity cause) {
        this.cause = cause;
    }

    /** The entity that caused the game event, or null. */
    public Entity getCause() {
        return cause;
    }
}
