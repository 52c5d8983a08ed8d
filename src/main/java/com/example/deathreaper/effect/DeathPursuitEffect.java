package com.example.deathreaper.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/** The Death Pursuit curse; the pursuit managers read it to send and steer the hunting waves. */
public class DeathPursuitEffect extends MobEffect {

    /**
     * Harmful category; the number is the effect's packed RGB colour.
     */
    public DeathPursuitEffect() {
        super(MobEffectCategory.HARMFUL, 0x3B0A45);
    }
}
