// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Draws nothing but records every string drawn, for {@link #drawnText()}. */
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawnText = new ArrayList<>();
    private final List<int[]> drawnAt = new ArrayList<>();
    private final float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    public GuiGraphics() {
    }

    /** Stand-in only: every string drawn so far, in drawing order. */
    public List<String> drawnText() {
        return Collections.unmodifiableList(drawnText);
    }

    /** Stand-in only: where the first string equal to text (ignoring case) was drawn, as {x, y}, or null. */
    public int[] positionOf(String text) {
        for (int i = 0; i < drawnText.size(); i++) {
            if (drawnText.get(i).equalsIgnoreCase(text)) {
                return drawnAt.get(i);
            }
        }
        return null;
    }

    // pose
    public PoseStack m_280168_() {
        return pose;
    }

    // setColor: tints later draws
    public void m_280246_(float red, float green, float blue, float alpha) {
        // The colour is only stored and no draw here reads it; the game tints later drawing with
        // it.
        color[0] = red;
        color[1] = green;
        color[2] = blue;
        color[3] = alpha;
    }

    // fill
    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }

    // fillGradient
    public void m_280024_(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
    }

    // renderOutline
    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    // blit: a region of a texture stretched onto a rectangle
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float uOffset, float vOffset,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    // drawCenteredString
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.m_92852_(text) / 2, y);
    }

    // drawCenteredString
    public void m_280364_(Font font, FormattedCharSequence text, int x, int y, int color) {
        String string = text.text();
        drawString(font, string, x - font.m_92852_(Component.m_237113_(string)) / 2, y);
    }

    // drawString: returns the x where the text ends
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y) + (dropShadow ? 1 : 0);
    }

    // drawString: returns the x where the text ends
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.text(), x, y) + (dropShadow ? 1 : 0);
    }

    private int drawString(Font font, String text, int x, int y) {
        drawnText.add(text);
        drawnAt.add(new int[]{x, y});
        return x + font.m_92852_(Component.m_237113_(text));
    }
}
