// Stand-in for Minecraft's net.minecraft.client.gui.Font.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

/** A fixed-width font: every character is {@link #CHAR_WIDTH} pixels wide, lines are 9 pixels high. */
public class Font {
    /** Stand-in only: the width of one character in GUI pixels. */
    public static final int CHAR_WIDTH = 6;

    // lineHeight
    public final int f_92710_ = 9;

    private final List<String> drawnInWorld = new ArrayList<>();

    public Font() {
    }

    // width
    public int m_92852_(FormattedText text) {
        return width(text.getString());
    }

    // split: word-wraps the text to lines no wider than maxWidth; explicit line breaks are kept
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String line : wrap(text.getString(), maxWidth)) {
            // Each line becomes a plain literal, so styles are lost; the game's split keeps each
            // part's style.
            lines.add(Component.m_237113_(line).m_7532_());
        }
        return lines;
    }

    // drawInBatch: draws into the world's buffers (the stand-in keeps the text); returns the x after the text
    public int m_272077_(Component text, float x, float y, int color, boolean dropShadow, Matrix4f matrix,
                         MultiBufferSource bufferSource, DisplayMode displayMode, int backgroundColor, int packedLight) {
        drawnInWorld.add(text.getString());
        return (int) x + m_92852_(text) + (dropShadow ? 1 : 0);
    }

    /** Stand-in only: the texts drawn into the world since the host last cleared this list. */
    public List<String> drawnInWorld() {
        return drawnInWorld;
    }

    private static int width(String text) {
        // Counts every code point, formatting codes included; the game gives a § code no width.
        // "§cHi" is 24 px here.
        return length(text) * CHAR_WIDTH;
    }

    /** Stand-in only: the wrapping behind {@link #m_92923_}, on plain strings. */
    public static List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                // A word longer than a whole line is cut into line-sized pieces.
                while (length(word) > maxChars) {
                    if (line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                    int cut = word.offsetByCodePoints(0, maxChars);
                    lines.add(word.substring(0, cut));
                    word = word.substring(cut);
                }
                if (line.length() > 0 && length(line) + 1 + length(word) > maxChars) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private static int length(CharSequence text) {
        return Character.codePointCount(text, 0, text.length());
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH,
    }
}
