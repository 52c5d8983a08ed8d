// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.List;

/**
 * Unlike Brigadier's Suggestions, this holds no string range, only the list.
 */
public class Suggestions {
    private final List<Suggestion> suggestions;

    public Suggestions(List<Suggestion> suggestions) {
        this.suggestions = List.copyOf(suggestions);
    }

    @Override
    public String toString() {
        return "Suggestions" + suggestions;
    }
}
