// Stand-in for Forge's net.minecraftforge.event.entity.living.ShieldBlockEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted when a shield blocks damage; cancelling stops the block. */
@Cancelable
public class ShieldBlockEvent extends LivingEvent {
    private float blocked;
    private boolean shieldTakesDamage = true;

    /**
     * The source is dropped here, while Forge keeps it for getDamageSource.
     */
    public ShieldBlockEvent(LivingEntity blocker, DamageSource source, float blocked) {
        super(blocker);
        this.blocked = blocked;
    }

    public float getBlockedDamage() {
        return blocked;
    }

    public boolean shieldTakesDamage() {
        return shieldTakesDamage;
    }

    public void setShieldTakesDamage(boolean damage) {
        this.shieldTakesDamage = damage;
    }
}
