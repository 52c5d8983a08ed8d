// Stand-in for Minecraft's net.minecraft.core.Holder.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> extends Supplier<T> {
    // value
    T m_203334_();

    // Forge makes every holder a supplier of its value
    @Override
    default T get() {
        return m_203334_();
    }

    // unwrapKey: the registry key, empty for a direct holder
    Optional<ResourceKey<T>> m_203543_();

    // is(key)
    default boolean m_203565_(ResourceKey<T> key) {
        return m_203543_().map(k -> k.equals(key)).orElse(false);
    }

    // is(tag)
    default boolean m_203656_(TagKey<T> tag) {
        // For a direct holder the game always answers false, but this stub asks the tag.
        return tag.contains(m_203334_());
    }

    // direct: a holder of a value that has no key
    static <T> Holder<T> m_205709_(T value) {
        return of(null, value);
    }

    // Stand-in helper: a holder of a value under its registry key (or none when key is null).
    static <T> Holder<T> of(ResourceKey<T> key, T value) {
        return new Holder<>() {
            @Override
            public T m_203334_() {
                return value;
            }

            @Override
            public Optional<ResourceKey<T>> m_203543_() {
                return Optional.ofNullable(key);
            }

            @Override
            public String toString() {
                return key != null ? "Reference{" + key + "=" + value + "}" : "Direct{" + value + "}";
            }
        };
    }
}
