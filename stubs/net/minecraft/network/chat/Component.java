// Stand-in for Minecraft's net.minecraft.network.chat.Component.
package net.minecraft.network.chat;

import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends com.mojang.brigadier.Message, FormattedText {
    /** The plain text: this component's contents followed by its siblings', translations applied. */
    @Override
    String getString();

    // getStyle
    Style m_7383_();

    // getContents
    ComponentContents m_214077_();

    // getSiblings
    List<Component> m_7360_();

    // copy: a mutable copy with the same contents, style and siblings
    default MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(m_214077_());
        copy.m_6270_(m_7383_());
        for (Component sibling : m_7360_()) {
            copy.m_7220_(sibling);
        }
        return copy;
    }

    // getVisualOrderText: the text as one drawable line
    default net.minecraft.util.FormattedCharSequence m_7532_() {
        return net.minecraft.util.FormattedCharSequence.m_13714_(getString(), m_7383_());
    }

    // literal
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(new LiteralContents(text));
    }

    // translatable
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(new TranslatableContents(key, new Object[0]));
    }

    // translatable with format arguments
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(new TranslatableContents(key, args));
    }

    // empty
    static MutableComponent m_237119_() {
        return new MutableComponent(LiteralContents.EMPTY);
    }

    /** JSON form: text or translate/with, color, bold, italic, underlined, strikethrough, obfuscated, extra. */
    class Serializer {
        // toJson
        public static String m_130703_(Component component) {
            return toJsonTree(component).toString();
        }

        // fromJson
        public static MutableComponent m_130701_(String json) {
            return fromJsonTree(JsonParser.parseString(json));
        }

        private static JsonElement toJsonTree(Component component) {
            JsonObject json = new JsonObject();
            ComponentContents contents = component.m_214077_();
            if (contents instanceof TranslatableContents translatable) {
                json.addProperty("translate", translatable.getKey());
                if (translatable.getArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : translatable.getArgs()) {
                        if (arg instanceof Component argComponent) {
                            with.add(toJsonTree(argComponent));
                        } else if (arg instanceof Number number) {
                            // Numbers and booleans stay JSON numbers and booleans here; Minecraft
                            // writes every non-component argument as its String.valueOf text.
                            with.add(number);
                        } else if (arg instanceof Boolean bool) {
                            with.add(bool);
                        } else {
                            with.add(String.valueOf(arg));
                        }
                    }
                    json.add("with", with);
                }
            } else {
                json.addProperty("text", contents.text());
            }
            Style style = component.m_7383_();
            if (style.getColorValue() != null) {
                json.addProperty("color", colorName(style.getColorValue()));
            }
            addFlag(json, "bold", style.isBold());
            addFlag(json, "italic", style.isItalic());
            addFlag(json, "underlined", style.isUnderlined());
            addFlag(json, "strikethrough", style.isStrikethrough());
            addFlag(json, "obfuscated", style.isObfuscated());
            if (!component.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (Component sibling : component.m_7360_()) {
                    extra.add(toJsonTree(sibling));
                }
                json.add("extra", extra);
            }
            return json;
        }

        private static void addFlag(JsonObject json, String name, boolean value) {
            if (value) {
                json.addProperty(name, true);
            }
        }

        private static String colorName(int rgb) {
            for (ChatFormatting formatting : ChatFormatting.values()) {
                if (formatting.getColor() != null && formatting.getColor() == rgb) {
                    return formatting.name().toLowerCase(Locale.ROOT);
                }
            }
            return String.format("#%06X", rgb);
        }

        private static MutableComponent fromJsonTree(JsonElement element) {
            if (element.isJsonPrimitive()) {
                return m_237113_(element.getAsString());
            }
            // A JSON array throws here; Minecraft reads it as the first element with the rest
            // appended as siblings.
            JsonObject json = element.getAsJsonObject();
            MutableComponent component;
            if (json.has("translate")) {
                Object[] args = new Object[0];
                if (json.has("with")) {
                    JsonArray with = json.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        args[i] = argFromJson(with.get(i));
                    }
                }
                component = m_237110_(json.get("translate").getAsString(), args);
            } else {
                // An object with neither key becomes an empty literal here, where Minecraft throws
                // a JsonParseException.
                component = m_237113_(json.has("text") ? json.get("text").getAsString() : "");
            }
            Style style = Style.f_131099_;
            if (json.has("color")) {
                String color = json.get("color").getAsString();
                // A bad hex value or unknown name throws here; Minecraft's colour parsing leaves
                // the colour unset instead.
                if (color.startsWith("#")) {
                    style = style.m_178520_(Integer.parseInt(color.substring(1), 16));
                } else {
                    style = style.m_131140_(ChatFormatting.valueOf(color.toUpperCase(Locale.ROOT)));
                }
            }
            style = flag(json, "bold", style, ChatFormatting.BOLD);
            style = flag(json, "italic", style, ChatFormatting.ITALIC);
            style = flag(json, "underlined", style, ChatFormatting.UNDERLINE);
            style = flag(json, "strikethrough", style, ChatFormatting.STRIKETHROUGH);
            style = flag(json, "obfuscated", style, ChatFormatting.OBFUSCATED);
            component.m_6270_(style);
            if (json.has("extra")) {
                for (JsonElement sibling : json.getAsJsonArray("extra")) {
                    component.m_7220_(fromJsonTree(sibling));
                }
            }
            return component;
        }

        private static Style flag(JsonObject json, String name, Style style, ChatFormatting format) {
            // An explicit false counts as unset here; Minecraft keeps it as a set false that
            // overrides an inherited format.
            return json.has(name) && json.get(name).getAsBoolean() ? style.m_131157_(format) : style;
        }

        private static Object argFromJson(JsonElement element) {
            if (!element.isJsonPrimitive()) {
                return fromJsonTree(element);
            }
            JsonPrimitive primitive = element.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                return primitive.getAsBoolean();
            }
            // Minecraft unwraps each argument to a component and then to plain text when it is an
            // unstyled literal, so numbers come back as strings, not Integer or Double.
            if (primitive.isNumber()) {
                double value = primitive.getAsDouble();
                if (value == Math.rint(value) && Math.abs(value) <= Integer.MAX_VALUE
                    && !primitive.getAsString().contains(".")) {
                    return (int) value;
                }
                return value;
            }
            return primitive.getAsString();
        }
    }
}
