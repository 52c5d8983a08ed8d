// Stand-in for Minecraft's net.minecraft.world.level.block.state.StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.state.properties.Property;

/** Every combination of an owner's property values, each made once, so equal values give the same state. */
public class StateDefinition<O, S> {
    private final O owner;
    private final List<S> states;
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues;

    private StateDefinition(O owner, Map<String, Property<?>> properties,
                            BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner;
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.m_6908_()) {
                    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        List<S> made = new ArrayList<>();
        Map<Map<Property<?>, Comparable<?>>, S> index = new HashMap<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            Map<Property<?>, Comparable<?>> values = java.util.Collections.unmodifiableMap(combo);
            S state = factory.apply(owner, values);
            made.add(state);
            index.put(values, state);
        }
        this.states = List.copyOf(made);
        this.byValues = index;
    }

    // any: the first possible state
    public S m_61090_() {
        return states.get(0);
    }

    /** The state with exactly these values; stand-in helper used by BlockState.setValue. */
    public S stateFor(Map<Property<?>, Comparable<?>> values) {
        S state = byValues.get(values);
        if (state == null) {
            throw new IllegalArgumentException("No state of " + owner + " with " + values);
        }
        return state;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        // add
        public Builder<O, S> m_61104_(Property<?>... toAdd) {
            // Unlike Minecraft, property and value names are not checked against the allowed name
            // pattern, and a property with fewer than two values is accepted.
            for (Property<?> property : toAdd) {
                if (properties.containsKey(property.m_61708_())) {
                    throw new IllegalArgumentException("Duplicate property " + property + " on " + owner);
                }
                properties.put(property.m_61708_(), property);
            }
            return this;
        }

        /** Builds the definition; the factory makes one state from its owner and values. */
        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
