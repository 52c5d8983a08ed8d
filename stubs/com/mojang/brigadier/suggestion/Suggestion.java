// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestion.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    /** Where in the input the suggested text would go. */
    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Suggestion s && start == s.start && text.equals(s.text);
    }

    @Override
    public int hashCode() {
        return 31 * start + text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
