// Stand-in for Minecraft's net.minecraft.locale.Language (translation lookup only).
package net.minecraft.locale;

import java.util.function.Function;

public class Language {
    // Stand-in only: set by the loader from the mod's lang file; returns null for an unknown key.
    private static Function<String, String> lookup = key -> null;

    public static void setLookup(Function<String, String> newLookup) {
        lookup = newLookup == null ? key -> null : newLookup;
    }

    /** The translation of the key, or the key itself when there is none. */
    public static String translate(String key) {
        String value = lookup.apply(key);
        return value == null ? key : value;
    }
}
