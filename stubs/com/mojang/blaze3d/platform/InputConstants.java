// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM("key.keyboard"),
        MOUSE("key.mouse");

        private final String prefix;
        private final Map<Integer, Key> keys = new HashMap<>();

        Type(String prefix) {
            this.prefix = prefix;
        }

        // getOrCreate
        public Key m_84895_(int value) {
            return keys.computeIfAbsent(value, v -> new Key(this, v, prefix + "." + keyName(this, v)));
        }
    }

    /** One physical key or mouse button: its type, GLFW code and translation name. */
    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        private Key(Type type, int value, String name) {
            this.type = type;
            this.value = value;
            this.name = name;
        }

        // getDisplayName: letters and digits show as themselves, other keys by their translation key
        public Component m_84875_() {
            // Only letters and digits show as the character itself, and every other key shows by
            // its translation name; the game instead asks GLFW for the keyboard layout's name of a
            // key.
            if (type == Type.KEYSYM && ((value >= 'A' && value <= 'Z') || (value >= '0' && value <= '9'))) {
                return Component.m_237113_(String.valueOf((char) value));
            }
            return Component.m_237115_(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static String keyName(Type type, int value) {
        if (type == Type.KEYSYM) {
            if ((value >= 'A' && value <= 'Z') || (value >= '0' && value <= '9')) {
                return String.valueOf((char) value).toLowerCase(Locale.ROOT);
            }
            return switch (value) {
                case 32 -> "space";
                case 256 -> "escape";
                case 257 -> "enter";
                case 258 -> "tab";
                case 259 -> "backspace";
                case 340 -> "left.shift";
                case 341 -> "left.control";
                case 342 -> "left.alt";
                default -> value < 0 ? "unknown" : String.valueOf(value);
            };
        }
        if (type == Type.MOUSE) {
            return switch (value) {
                case 0 -> "left";
                case 1 -> "right";
                case 2 -> "middle";
                default -> String.valueOf(value + 1);
            };
        }
        return String.valueOf(value);
    }
}
