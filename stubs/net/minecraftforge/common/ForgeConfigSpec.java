// Stand-in for Forge's net.minecraftforge.common.ForgeConfigSpec.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** A built list of config values at dotted paths; each reads as its default until the spec is filled. */
public class ForgeConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ForgeConfigSpec.class);

    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    /** Every value in definition order. */
    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Fills the values (null: defaults), correcting bad or out-of-range ones; returns how many. */
    public int acceptConfig(UnmodifiableConfig data) {
        // Forge's acceptConfig returns nothing, while this stub corrects each value itself and
        // returns the count.
        int corrected = 0;
        for (ConfigValue<?> value : values) {
            Object raw = data == null ? null : data.get(value.getPath());
            if (value.accept(raw)) {
                corrected++;
            }
        }
        return corrected;
    }

    /** Reads the TOML file with night-config when it exists, otherwise fills the defaults. */
    public int loadFile(Path file) {
        UnmodifiableConfig data = null;
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                data = TomlFormat.instance().createParser().parse(reader);
            } catch (IOException | RuntimeException e) {
                LOGGER.warn("Config file {} could not be read, using defaults: {}", file, e.toString());
            }
        }
        return acceptConfig(data);
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder() {
        }

        /** Comments only go into the file the game writes; the stand-in writes none. */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String path) {
            return push(split(path));
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("pop(" + count + ") past the top of " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.remove(currentPath.size() - 1);
            }
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, min, max));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(new EnumValue<>(fullPath(path), defaultValue));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(fullPath(path), defaultValue, raw -> {
                if (raw instanceof List<?> list && list.stream().allMatch(elementValidator)) {
                    return new Checked(new ArrayList<>(list), false);
                }
                return null;
            }));
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, build());
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            for (ConfigValue<?> existing : values) {
                if (existing.getPath().equals(value.getPath())) {
                    throw new IllegalArgumentException("Config key defined twice: " + String.join(".", value.getPath()));
                }
            }
            values.add(value);
            return value;
        }

        private static List<String> split(String path) {
            return Arrays.asList(path.split("\\."));
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        /** Returns the accepted (possibly clamped) value for a raw config entry, or null to reject it. */
        private final Function<Object, Checked> checker;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, Checked> checker) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.checker = checker;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        /**
         * Before a config is loaded this gives the default, unlike Forge, which throws.
         */
        public T get() {
            return value;
        }

        /**
         * This sets only the value held in memory, unlike Forge, which writes it into the loaded
         * config.
         */
        public void set(T newValue) {
            this.value = newValue;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** Takes a raw config entry; returns true if a present entry had to be corrected. */
        @SuppressWarnings("unchecked")
        boolean accept(Object raw) {
            if (raw == null) {
                value = defaultValue;
                return false;
            }
            Checked checked = checker.apply(raw);
            if (checked == null) {
                LOGGER.warn("Config {} = {} is not valid; using the default {}", String.join(".", path), raw,
                        defaultValue);
                value = defaultValue;
                return true;
            }
            value = (T) checked.value();
            if (checked.clamped()) {
                LOGGER.warn("Config {} = {} is out of range; using {}", String.join(".", path), raw,
                        checked.value());
            }
            return checked.clamped();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> {
                if (raw instanceof Boolean) {
                    return new Checked(raw, false);
                }
                if (raw instanceof String s && (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))) {
                    return new Checked(Boolean.parseBoolean(s), false);
                }
                return null;
            });
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, raw -> {
                if (raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte) {
                    long v = ((Number) raw).longValue();
                    int clamped = (int) Math.max(min, Math.min(max, v));
                    return new Checked(clamped, clamped != v);
                }
                return null;
            });
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> {
                if (raw instanceof Number n && !Double.isNaN(n.doubleValue())) {
                    double clamped = Math.max(min, Math.min(max, n.doubleValue()));
                    return new Checked(clamped, clamped != n.doubleValue());
                }
                return null;
            });
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue) {
            super(path, defaultValue, raw -> {
                Class<T> type = defaultValue.getDeclaringClass();
                if (type.isInstance(raw)) {
                    return new Checked(raw, false);
                }
                if (raw instanceof String s) {
                    for (T constant : type.getEnumConstants()) {
                        if (constant.name().equalsIgnoreCase(s.trim())) {
                            return new Checked(constant, false);
                        }
                    }
                }
                return null;
            });
        }
    }

    /** A raw entry as accepted, and whether it had to be pulled into its range. */
    record Checked(Object value, boolean clamped) {
    }
}
