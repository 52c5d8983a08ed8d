/*
 * Draws a clickable button from the UI sheet that runs a supplied action when pressed and can
 * carry a tooltip. On each frame the active flag and the hover state pick the tile and the text
 * colour: disabled, hovered or idle. A pulsing warm tint is added only while the button is
 * hovered.
 */
package com.example.deathreaper.client.screen;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** A button drawn from the UI sheet: one of three tiles, stretched to the button size. */
@OnlyIn(Dist.CLIENT)
public class ReaperButton extends AbstractButton {

    private static final int TEXT_IDLE = 0xFFD8CFC4;
    private static final int TEXT_HOVER = 0xFFFFE9C8;
    private static final int TEXT_DISABLED = 0xFF6B6157;

    /**
     * Runs on every press; the button adds no behaviour of its own.
     */
    private final Runnable action;
    private Component tooltipText;

    public ReaperButton(int x, int y, int width, int height, Component message, Runnable action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    /** Attaches a vanilla tooltip and keeps its text for {@link #getTooltipText()}. */
    public ReaperButton withTooltip(Component text) {
        this.tooltipText = text;
        m_257544_(Tooltip.m_257550_(text));
        return this;
    }

    /** Null when no tooltip was attached. */
    public Component getTooltipText() {
        return tooltipText;
    }

    @Override
    public void m_5691_() {
        action.run();
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean active = this.f_93623_;
        // Hover counts only while the button is active, so a disabled button never shows the hover
        // tile or the tint.
        boolean hovered = active && m_198029_();

        GuiTextures.Sprite tile = !active ? GuiTextures.BUTTON_DISABLED
                : hovered ? GuiTextures.BUTTON_HOVER : GuiTextures.BUTTON_IDLE;

        // Hovered buttons get a warm, pulsing tint on top of the sprite's hover tile.
        if (hovered) {
            // Brightness swings between 0.70 and 1.0 every 2 seconds, and green and blue are
            // scaled by 0.96 and 0.90 for the warm cast.
            float pulse = 0.85F + 0.15F * Mth.m_14031_((Util.m_137550_() % 2000L) / 2000.0F * 6.2831855F);
            graphics.m_280246_(pulse, pulse * 0.96F, pulse * 0.90F, 1F);
        }

        GuiTextures.drawSprite(graphics, tile, m_252754_(), m_252907_(), m_5711_(), m_93694_());
        // The tint is reset before the label so that it does not colour the text or later draws.
        graphics.m_280246_(1F, 1F, 1F, 1F);

        int color = !active ? TEXT_DISABLED : hovered ? TEXT_HOVER : TEXT_IDLE;
        // The 8-pixel label is centred vertically; at height 26 it starts (26 - 8) / 2 = 9 pixels
        // below the top.
        int textY = m_252907_() + (m_93694_() - 8) / 2;
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(),
                m_252754_() + m_5711_() / 2, textY, color);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        // Narration only passes the output to the inherited helper.
        m_168802_(output);
    }
}
