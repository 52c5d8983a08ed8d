package com.example.deathreaper.god.power;

import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Keeps a god's permanent effects burning while the pact holds.
 */
public final class Grace {

    /** Duration in ticks of each refreshed grace effect. */
    public static final int REFRESH_DURATION = 100;

    private Grace() {
    }

    /**
     * Holds {@code effect} at {@code amplifier} while {@code active}, and removes
     * it the moment {@code active} falls. The effect is ambient and hidden, which
     * is how it is told apart from effects gained elsewhere.
     */
    public static void keep(LivingEntity entity, MobEffect effect, int amplifier, boolean active) {
        // Gets the current instance, which may have come from any source.
        MobEffectInstance current = entity.m_21124_(effect);

        if (!active) {
            // Only our own ambient, hidden graces are removed; an effect gained
            // any other way is left alone.
            if (current != null && current.m_19571_() && !current.m_19572_()) {
                entity.m_21195_(effect);
            }
            return;
        }

        // Still running at the wanted level: nothing to renew yet.
        if (current != null
                && current.m_19564_() == amplifier
                && current.m_19557_() > REFRESH_DURATION / 2) {
            return;
        }
        // A stronger effect from elsewhere is not overridden.
        if (current != null
                && current.m_19564_() > amplifier
                && !current.m_19571_()) {
            return;
        }

        // Ambient true, visible false, icon shown: these are the flags the removal branch above
        // looks for.
        entity.m_7292_(new MobEffectInstance(effect, REFRESH_DURATION, amplifier, true, false, true));
    }

    /**
     * Grants a visible effect for a fixed time. It is not ambient, so
     * {@link #keep} never takes it away.
     */
    public static void grant(LivingEntity entity, MobEffect effect, int amplifier, int ticks) {
        // Not ambient and visible, so keep's removal check never matches it.
        entity.m_7292_(new MobEffectInstance(effect, ticks, amplifier, false, true, true));
    }

    /** Applies a permanent attribute modifier, idempotent by id. */
    public static void modifier(LivingEntity entity, Attribute attribute, UUID id, String name,
                                double amount, AttributeModifier.Operation operation, boolean active) {
        AttributeInstance instance = entity.m_21051_(attribute);
        // Entities without this attribute are skipped silently.
        if (instance == null) return;

        AttributeModifier existing = instance.m_22111_(id);
        if (!active) {
            if (existing != null) instance.m_22120_(id);
            return;
        }
        // The modifier is replaced only when its amount or operation changed, so calling this
        // every tick costs nothing once it is set.
        if (existing != null && existing.m_22218_() == amount
                && existing.m_22217_() == operation) {
            return;
        }
        // The old modifier is removed first, because adding a second one with the same id fails.
        if (existing != null) instance.m_22120_(id);
        instance.m_22118_(new AttributeModifier(id, name, amount, operation));
    }

    /** Removes a modifier unconditionally. */
    public static void clearModifier(LivingEntity entity, Attribute attribute, UUID id) {
        AttributeInstance instance = entity.m_21051_(attribute);
        if (instance != null && instance.m_22111_(id) != null) {
            instance.m_22120_(id);
        }
    }
}
