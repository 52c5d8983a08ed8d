// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingChangeTargetEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted when a mob is about to change its target; the new target may be replaced, cancelling keeps the old one. */
@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    private LivingEntity newTarget;

    /**
     * Drops the original target and type, and has no setter, unlike Forge.
     */
    public LivingChangeTargetEvent(LivingEntity livingEntity, LivingEntity originalTarget,
            ILivingTargetType targetType) {
        super(livingEntity);
        this.newTarget = originalTarget;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public interface ILivingTargetType {
    }

    public enum LivingTargetType implements ILivingTargetType {
        /** The Mob#setTarget target. */
        MOB_TARGET,
    }
}
