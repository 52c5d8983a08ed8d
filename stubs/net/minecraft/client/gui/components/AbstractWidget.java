// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A rectangle on a screen with a message; it can be hidden, disabled, hovered and clicked. */
public abstract class AbstractWidget {
    // active: a disabled widget ignores clicks
    public boolean f_93623_ = true;
    // visible
    public boolean f_93624_ = true;

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    private boolean hovered;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    // getX
    public int m_252754_() {
        return x;
    }

    // getY
    public int m_252907_() {
        return y;
    }

    // getWidth
    public int m_5711_() {
        return width;
    }

    // getHeight
    public int m_93694_() {
        return height;
    }

    // getMessage
    public Component m_6035_() {
        return message;
    }

    // setTooltip
    public void m_257544_(Tooltip tooltip) {
    }

    // isHoveredOrFocused: whether the mouse was over the widget when it was last rendered
    public boolean m_198029_() {
        // Focus is not tracked, so this is hover only; the game also returns true for a focused
        // widget.
        return hovered;
    }

    // render: remembers whether the mouse is over the widget, then draws it if visible
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) {
            return;
        }
        hovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    // renderWidget
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    // updateWidgetNarration
    protected abstract void m_168797_(NarrationElementOutput output);

    // defaultButtonNarrationText: narration is not produced in the stand-in
    protected void m_168802_(NarrationElementOutput output) {
    }

    // mouseClicked: a left click inside an active, visible widget clicks it
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || button != 0) {
            return false;
        }
        if (mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            // No click sound plays here, unlike the game.
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    // onClick
    public void m_5716_(double mouseX, double mouseY) {
    }
}
