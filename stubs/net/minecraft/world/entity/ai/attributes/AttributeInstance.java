// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();

    /**
     * Takes no change callback, unlike Minecraft's, which tells its owner when a value changes.
     */
    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    /** Stand-in only: the attribute this instance holds a value of. */
    public Attribute attribute() {
        return attribute;
    }

    /** Stand-in only: whether any modifier is applied. */
    public boolean hasModifiers() {
        return !modifiers.isEmpty();
    }

    // getBaseValue
    public double m_22115_() {
        return baseValue;
    }

    // setBaseValue
    public void m_22100_(double value) {
        this.baseValue = value;
    }

    // getModifier
    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    // addTransientModifier: fails if a modifier with the same id is already applied
    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.m_22209_())) {
            throw new IllegalArgumentException("modifier " + modifier.m_22209_() + " is present already");
        }
        modifiers.put(modifier.m_22209_(), modifier);
    }

    // addPermanentModifier: as above, and kept when the entity is saved
    public void m_22125_(AttributeModifier modifier) {
        m_22118_(modifier);
        permanent.add(modifier.m_22209_());
    }

    // removeModifier by id
    public void m_22120_(UUID id) {
        modifiers.remove(id);
        permanent.remove(id);
    }

    // getValue: base plus additions, times (1 + sum of base multipliers), times each (1 + total multiplier)
    public double m_22135_() {
        double value = baseValue;
        List<AttributeModifier> all = new ArrayList<>(modifiers.values());
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.ADDITION) {
                value += m.m_22218_();
            }
        }
        double result = value;
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                result += value * m.m_22218_();
            }
        }
        for (AttributeModifier m : all) {
            if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                result *= 1.0D + m.m_22218_();
            }
        }
        return attribute.m_6740_(result);
    }
}
