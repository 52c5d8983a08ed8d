// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * Lacks Minecraft's equals and hashCode by id, so separate modifiers sharing one id compare
 * unequal here.
 */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final AttributeModifier.Operation operation;

    public AttributeModifier(UUID id, String name, double amount, AttributeModifier.Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    // getId
    public UUID m_22209_() {
        return id;
    }

    // getOperation
    public AttributeModifier.Operation m_22217_() {
        return operation;
    }

    // getAmount
    public double m_22218_() {
        return amount;
    }

    @Override
    public String toString() {
        return "AttributeModifier{" + name + ", " + amount + ", " + operation + ", " + id + "}";
    }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
