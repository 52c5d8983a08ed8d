/*
 * Hands each tick of a Mob to DeathPursuitMobManager.tickMob, skipping non-mob entities and levels
 * whose f_46443_ flag is set.
 */
package com.example.deathreaper.event;

import com.example.deathreaper.mob.DeathPursuitMobManager;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge bridge for {@link DeathPursuitMobManager}.
 */
@Mod.EventBusSubscriber(modid = "deathreaper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobEventHandler {

    private MobEventHandler() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }
        if (mob.m_9236_().f_46443_) {
            return;
        }
        // Called on every tick for every such mob, with no rate limit here, so any throttling is
        // up to tickMob.
        DeathPursuitMobManager.tickMob(mob);
    }
}
