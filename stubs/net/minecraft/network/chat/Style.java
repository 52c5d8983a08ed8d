// Stand-in for Minecraft's net.minecraft.network.chat.Style.
package net.minecraft.network.chat;

import java.util.Objects;

import net.minecraft.ChatFormatting;

public final class Style {
    // EMPTY: no colour, no formats
    public static final Style f_131099_ = new Style(null, null, null, null, null, null);

    /**
     * Only colour and five formats are held here; Minecraft's Style also carries click and hover
     * events, insertion text and a font.
     */
    private final Integer color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;

    private Style(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
                  Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    // withColor(int rgb)
    public Style m_178520_(int rgb) {
        return new Style(rgb, bold, italic, underlined, strikethrough, obfuscated);
    }

    // withColor(ChatFormatting): a format code (not a colour) clears the colour
    public Style m_131140_(ChatFormatting formatting) {
        Integer rgb = formatting == null ? null : formatting.getColor();
        return new Style(rgb, bold, italic, underlined, strikethrough, obfuscated);
    }

    // withBold
    public Style m_131136_(Boolean value) {
        return new Style(color, value, italic, underlined, strikethrough, obfuscated);
    }

    // applyFormat: a colour code sets the colour, a format code switches its format on, RESET clears all
    public Style m_131157_(ChatFormatting formatting) {
        switch (formatting) {
            case RESET:
                return f_131099_;
            case BOLD:
                return m_131136_(true);
            case ITALIC:
                return new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case UNDERLINE:
                return new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH:
                return new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED:
                return new Style(color, bold, italic, underlined, strikethrough, true);
            default:
                return m_131140_(formatting);
        }
    }

    /** Stand-in only: the RGB colour, or null when none is set. */
    public Integer getColorValue() {
        return color;
    }

    public boolean isBold() {
        return Boolean.TRUE.equals(bold);
    }

    public boolean isItalic() {
        return Boolean.TRUE.equals(italic);
    }

    public boolean isUnderlined() {
        return Boolean.TRUE.equals(underlined);
    }

    public boolean isStrikethrough() {
        return Boolean.TRUE.equals(strikethrough);
    }

    public boolean isObfuscated() {
        return Boolean.TRUE.equals(obfuscated);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Style s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
            && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
            && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? "none" : String.format("#%06X", color)) + ", bold=" + bold
            + ", italic=" + italic + ", underlined=" + underlined + ", strikethrough=" + strikethrough
            + ", obfuscated=" + obfuscated + "}";
    }
}
