// Stand-in for Forge's net.minecraftforge.event.VanillaGameEvent.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted when a vanilla game event (step, splash, block change...) is emitted; cancelling keeps
 * listeners (sculk sensors, wardens) from hearing it. The stand-in takes the causing entity
 * directly where Forge takes a GameEvent.Context holding it.
 */
@Cancelable
public class VanillaGameEvent extends Event {
    private final Level level;
    private final GameEvent vanillaEvent;
    private final Vec3 position;
    private final Entity cause;

    public VanillaGameEvent(Level level, GameEvent vanillaEvent, Vec3 position, Entity cause) {
        this.level = level;
        this.vanillaEvent = vanillaEvent;
        this.position = position;
        this.cause = cause;
    }

    public Level getLevel() {
        return level;
    }

    /** The entity that caused the game event, or null. */
    public Entity getCause() {
        return cause;
    }

    public GameEvent getVanillaEvent() {
        return vanillaEvent;
    }

    public Vec3 getEventPosition() {
        return position;
    }
}
