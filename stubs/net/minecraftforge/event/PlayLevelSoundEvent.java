// Stand-in for Forge's net.minecraftforge.event.PlayLevelSoundEvent.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted when a sound is played in a level; cancelling mutes it. */
@Cancelable
public class PlayLevelSoundEvent extends Event {
    private final Holder<SoundEvent> sound;
    private final SoundSource source;

    /**
     * Keeps only the sound and source, with no setters for them; Forge's event also carries the
     * level, volume and pitch, and can change all of them.
     */
    public PlayLevelSoundEvent(Holder<SoundEvent> sound, SoundSource source) {
        this.sound = sound;
        this.source = source;
    }

    public Holder<SoundEvent> getSound() {
        return sound;
    }

    public SoundSource getSource() {
        return source;
    }

    /** A sound played at an entity. */
    public static class AtEntity extends PlayLevelSoundEvent {
        private final Entity entity;

        public AtEntity(Entity entity, Holder<SoundEvent> sound, SoundSource source) {
            super(sound, source);
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
