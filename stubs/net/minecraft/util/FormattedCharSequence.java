// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSequence {
    // EMPTY
    FormattedCharSequence f_13691_ = m_13714_("", Style.f_131099_);

    /** Stand-in only: the plain text of this sequence (what a screen would draw). */
    String text();

    /** Stand-in only: the style the text is drawn with. */
    Style style();

    // forward(text, style): the text as one styled run
    static FormattedCharSequence m_13714_(String text, Style style) {
        return new FormattedCharSequence() {
            @Override
            public String text() {
                return text;
            }

            @Override
            public Style style() {
                return style;
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }
}
