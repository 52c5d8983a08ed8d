// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** A full-window GUI: title, size and the widgets {@link #m_7856_()} adds; clicks go to the first taker. */
public abstract class Screen {
    // title
    protected final Component f_96539_;
    // minecraft
    protected Minecraft f_96541_;
    // font
    protected Font f_96547_;
    // width
    public int f_96543_;
    // height
    public int f_96544_;

    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    // getTitle
    public Component m_96636_() {
        return f_96539_;
    }

    // init(minecraft, width, height): sizes the screen and lays it out afresh
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    // init: the screen's own layout
    protected void m_7856_() {
    }

    // removed: called when another screen replaces this one
    public void m_7861_() {
    }

    // addRenderableWidget
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Stand-in only: the widgets added by the last layout, in order. */
    public List<AbstractWidget> widgets() {
        return Collections.unmodifiableList(widgets);
    }

    /** Stand-in only: renders one frame and returns the text it drew. */
    public List<String> renderText(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics.drawnText();
    }

    // render: draws the widgets
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    // renderBackground: the darkened backdrop; nothing is drawn
    public void m_280273_(GuiGraphics graphics) {
    }

    // mouseClicked: the first widget that takes the click handles it
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            // Unlike Minecraft, the widget that takes the click is not made focused and no drag
            // starts.
            if (widget.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    // keyPressed: Escape closes the screen when it allows that
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Only Escape is handled; Minecraft also passes keys to the focused widget and handles Tab
        // navigation.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return false;
    }

    // shouldCloseOnEsc
    public boolean m_6913_() {
        return true;
    }

    // isPauseScreen
    public boolean m_7043_() {
        return true;
    }

    // onClose: back to the game
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
