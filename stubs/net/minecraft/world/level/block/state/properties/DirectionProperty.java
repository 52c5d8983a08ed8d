// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DirectionProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    protected DirectionProperty(String name, Collection<Direction> values) {
        super(name, Direction.class);
        this.values = copyOf(values);
    }

    @Override
    public Collection<Direction> m_6908_() {
        return values;
    }

    @Override
    public String m_6940_(Direction value) {
        return value.name().toLowerCase(java.util.Locale.ROOT);
    }
}
