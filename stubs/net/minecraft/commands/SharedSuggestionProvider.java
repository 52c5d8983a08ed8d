// Stand-in for Minecraft's net.minecraft.commands.SharedSuggestionProvider.
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

public interface SharedSuggestionProvider {
    // suggest(Stream<String>, builder): the candidates the typed text starts, or starts a part of after _ : / .
    static CompletableFuture<Suggestions> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        candidates.filter(candidate -> matches(typed, candidate.toLowerCase(Locale.ROOT)))
            .forEach(builder::suggest);
        return builder.buildFuture();
    }

    private static boolean matches(String typed, String candidate) {
        for (int i = 0; i <= candidate.length(); i++) {
            // The game's matcher starts a new part only after '_'. Here ':', '/' and '.' also
            // start one.
            if ((i == 0 || "_:/.".indexOf(candidate.charAt(i - 1)) >= 0) && candidate.startsWith(typed, i)) {
                return true;
            }
        }
        return false;
    }
}
