// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    /** Stand-in only: the plain text of this sequence (what a screen would draw). */
    String text();

    // forward(text, style): the text as one styled run
    static FormattedCharSequence m_13714_(String text, Style style) {
        // Drops the style; Minecraft keeps it.
        return new FormattedCharSequence() {
            @Override
            public String text() {
                return text;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }
}
