// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/**
 * Identity equality; Minecraft's Property compares name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    // getName
    public String m_61708_() {
        return name;
    }

    // getValueClass
    public Class<T> m_61709_() {
        return valueClass;
    }

    // getPossibleValues, in their fixed order
    public abstract Collection<T> m_6908_();

    // getName(value): the value as written in a state string
    public abstract String m_6940_(T value);

    protected static <T> List<T> copyOf(Collection<T> values) {
        return List.copyOf(values);
    }

    @Override
    public String toString() {
        return name;
    }
}
