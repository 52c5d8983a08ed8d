// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestion.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
