/*
 * Shows one god's pledge offer as a centred panel with a framed portrait on the left and a text
 * column beside it, and lets the player accept or decline it. The setup override computes the
 * layout once into the position fields, and the render pass and renderText read those fields every
 * frame. Accepting sends a GodPledgePacket carrying the god and the obelisk position, guarded by
 * the sent flag so one screen sends it once. Declining, or closing before accepting, returns to
 * the parent screen.
 */
package com.example.deathreaper.client.screen;

import com.example.deathreaper.god.God;
import com.example.deathreaper.network.GodPledgePacket;
import com.example.deathreaper.network.NetworkHandler;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** A detail screen for one god: framed portrait, title, domain, gifts, price and accept/decline buttons. */
@OnlyIn(Dist.CLIENT)
public class GodDetailScreen extends Screen {

    /**
     * The panel shrinks below these caps to leave a 20-pixel margin on each side, so a
     * 400-pixel-wide window gets a 360-pixel panel.
     */
    private static final int PANEL_MAX_WIDTH = 520;
    private static final int PANEL_MAX_HEIGHT = 366;
    private static final int PAD = 16;
    private static final int BUTTON_HEIGHT = 26;
    private static final int BUTTON_GAP = 10;

    private static final int SUBTITLE_COLOR = 0xFF8A8079;
    private static final int GIFT_HEADER = 0xFF7FBF6A;
    private static final int GIFT_TEXT = 0xFFBFD8B4;
    private static final int PRICE_HEADER = 0xFFC4705E;
    private static final int PRICE_TEXT = 0xFFD8B4AE;
    private static final int WARNING_COLOR = 0xFF9A5A5A;

    private final God god;
    private final BlockPos obeliskPos;
    private final Screen parent;

    private int panelX, panelY, panelWidth, panelHeight;
    private int portraitX, portraitY, portraitWidth, portraitHeight;
    private int textX, textWidth, textBottom;
    private ReaperButton acceptButton;
    /**
     * Set when the pledge packet goes out; it blocks a second send and changes what closing does.
     */
    private boolean sent;

    public GodDetailScreen(God god, BlockPos obeliskPos, Screen parent) {
        super(god.displayName());
        this.god = god;
        this.obeliskPos = obeliskPos;
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Example: a 1000x600 window keeps the 520x366 caps, and centring places the panel at
        // (240, 117).
        panelWidth = Math.min(this.f_96543_ - 40, PANEL_MAX_WIDTH);
        panelHeight = Math.min(this.f_96544_ - 40, PANEL_MAX_HEIGHT);
        panelX = (this.f_96543_ - panelWidth) / 2;
        panelY = (this.f_96544_ - panelHeight) / 2;

        // Buttons sit PAD above the panel bottom; with the panel at y 117 this gives 117 + 366 -
        // 16 - 26 = 441.
        int buttonY = panelY + panelHeight - PAD - BUTTON_HEIGHT;

        // The portrait keeps its own proportions; its height is capped by the buttons and its width
        // is clamped between 80 and a share of the panel. The text column is laid out beside it.
        portraitX = panelX + PAD;
        portraitY = panelY + PAD;
        // The portrait runs from its top inset down to BUTTON_GAP above the buttons, here 441 - 10
        // - 133 = 298.
        portraitHeight = buttonY - BUTTON_GAP - portraitY;
        int[] portraitSize = GuiTextures.sizeOf(god.portrait());
        // The 20 removed and added back is the 10-pixel inset on each side used when drawing the
        // image, so only the inner area follows the texture's aspect; a 512x768 image at height
        // 298 gives round(278 * 0.667) + 20 = 205.
        int naturalWidth = Math.round((portraitHeight - 20) * ((float) portraitSize[0] / portraitSize[1])) + 20;
        // With panelWidth 520 the upper bound is round(187.2) = 187, so the 205 above is cut to
        // 187.
        portraitWidth = Mth.m_14045_(naturalWidth, 80, Math.round(panelWidth * 0.36F));

        textX = portraitX + portraitWidth + PAD;
        // Continuing the example, textX = 256 + 187 + 16 = 459 and textWidth = 240 + 520 - 16 -
        // 459 = 285.
        textWidth = panelX + panelWidth - PAD - textX;
        textBottom = buttonY - BUTTON_GAP;

        // Each button takes half the column minus the gap, (285 - 10) / 2 = 137; an odd remainder
        // leaves one pixel unused on the right.
        int half = (textWidth - BUTTON_GAP) / 2;
        acceptButton = new ReaperButton(textX, buttonY, half, BUTTON_HEIGHT,
                Component.m_237115_("screen.deathreaper.gods.accept"), this::onAccept)
                .withTooltip(Component.m_237115_("screen.deathreaper.gods.warning"));
        // The accept button is kept in a field so that onAccept can disable it.
        m_142416_(acceptButton);

        m_142416_(new ReaperButton(textX + half + BUTTON_GAP, buttonY, half, BUTTON_HEIGHT,
                Component.m_237115_("screen.deathreaper.gods.decline"), this::onDecline));
    }

    private void onAccept() {
        if (sent) return;
        sent = true;
        // An inactive button draws its disabled tile and text colour in ReaperButton.
        acceptButton.f_93623_ = false;
        NetworkHandler.sendToServer(new GodPledgePacket(god, obeliskPos));
        // The sound plays only when a local player exists; the packet has already been sent either
        // way.
        if (f_96541_ != null && f_96541_.f_91074_ != null) {
            f_96541_.f_91074_.m_5496_(SoundEvents.f_11739_, 0.8F, 0.6F);
        }
    }

    private void onDecline() {
        if (f_96541_ != null) {
            f_96541_.m_91152_(parent);
        }
    }

    @Override
    public void m_7379_() {
        // Before a pledge is sent, closing acts like Decline; after it, the default close applies.
        if (f_96541_ != null && !sent) {
            f_96541_.m_91152_(parent);
        } else {
            super.m_7379_();
        }
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The halo extends 24 pixels past the panel sideways and 16 vertically; its top colour
        // keeps the god's RGB but replaces its alpha with 0x2A.
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xC0100818, 0xF0050505);
        graphics.m_280024_(panelX - 24, panelY - 16, panelX + panelWidth + 24, panelY + panelHeight + 16,
                0x2A000000 | (god.color() & 0x00FFFFFF), 0x40000000);

        GuiTextures.drawNineSlice(graphics, GuiTextures.PANEL, panelX, panelY, panelWidth, panelHeight);

        // A dark backing inset 8 pixels inside the frame shows around portraits that do not fill
        // the box, since the image is drawn 2 pixels further in.
        graphics.m_280509_(portraitX + 8, portraitY + 8,
                portraitX + portraitWidth - 8, portraitY + portraitHeight - 8, 0xFF0E0912);

        GuiTextures.drawFitted(graphics, god.portrait(),
                portraitX + 10, portraitY + 10, portraitWidth - 20, portraitHeight - 20);

        // Brightness swings between 0.72 and 1.0 over 2.4 seconds: the millisecond clock modulo
        // 2400 maps to one full sine turn.
        float pulse = 0.86F + 0.14F * Mth.m_14031_((Util.m_137550_() % 2400L) / 2400.0F * 6.2831855F);
        // The tint covers only the frame and is reset right after, so the text is not dimmed.
        graphics.m_280246_(pulse, pulse, pulse, 1F);
        GuiTextures.drawNineSlice(graphics, GuiTextures.FRAME, portraitX, portraitY, portraitWidth, portraitHeight);
        graphics.m_280246_(1F, 1F, 1F, 1F);

        renderText(graphics);

        // The superclass draws the widgets after everything above, so the buttons sit on top of
        // the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** Draws name, title, domain, gifts, price and the warning; wrapped text that does not fit is cut, never spilled outside the panel. */
    private void renderText(GuiGraphics graphics) {
        int y = panelY + PAD;

        // The name is scaled 1.4 times by translating to the text origin before scaling, so it
        // draws at (0, 0); popping restores the pose for the rest.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(textX, y, 0.0F);
        graphics.m_280168_().m_85841_(1.4F, 1.4F, 1F);
        graphics.m_280614_(f_96547_, god.displayName(), 0, 0, god.color(), false);
        graphics.m_280168_().m_85849_();
        y += 16;

        y = drawWrapped(graphics, god.title(), y, SUBTITLE_COLOR);
        y = drawWrapped(graphics, god.domain(), y, 0xFF6E6A78);
        y += 4;

        // The ornament and the headers are drawn only where they end clear of the warning, as
        // drawWrapped does for lines.
        if (fitsAbove(y)) {
            GuiTextures.drawSprite(graphics, GuiTextures.ORNAMENT, textX, y, textWidth, 8);
        }
        // y advances even when a header or the ornament is skipped, so once one check fails every
        // later check fails too and nothing reappears lower down.
        y += 12;

        if (fitsAbove(y)) {
            graphics.m_280614_(f_96547_, Component.m_237115_("screen.deathreaper.gods.gifts"), textX, y, GIFT_HEADER, false);
        }
        y += 11;
        // Each entry is a bullet prefix with the god's i-th gift appended, wrapped to the column
        // width.
        for (int i = 0; i < God.GIFT_LINES; i++) {
            y = drawWrapped(graphics, Component.m_237113_("• ").m_7220_(god.gift(i)), y, GIFT_TEXT);
        }

        y += 5;
        if (fitsAbove(y)) {
            graphics.m_280614_(f_96547_, Component.m_237115_("screen.deathreaper.gods.price"), textX, y, PRICE_HEADER, false);
        }
        y += 11;
        for (int i = 0; i < God.PRICE_LINES; i++) {
            y = drawWrapped(graphics, Component.m_237113_("• ").m_7220_(god.price(i)), y, PRICE_TEXT);
        }

        // The warning is always drawn 10 pixels above textBottom, inside the band that fitsAbove
        // keeps free.
        graphics.m_280614_(f_96547_, Component.m_237115_("screen.deathreaper.gods.warning"),
                textX, textBottom - 10, WARNING_COLOR, false);
    }

    /** Whether 9 pixels from {@code y} end at least 12 pixels above textBottom, clear of the warning. */
    private boolean fitsAbove(int y) {
        // Example: with textBottom 431 a line may start at most at y 410, ending at 419.
        return y + 9 <= textBottom - 12;
    }

    /** Draws at most the lines that fit between {@code y} and the warning; returns the y of the next line. */
    private int drawWrapped(GuiGraphics graphics, Component text, int y, int color) {
        // Lines are split to at most textWidth pixels, and each line drawn moves y down 10.
        for (FormattedCharSequence line : f_96547_.m_92923_(text, textWidth)) {
            // Returning at the first line that does not fit leaves y there, so the caller's later
            // checks fail as well.
            if (!fitsAbove(y)) {
                return y;
            }
            graphics.m_280649_(f_96547_, line, textX, y, color, false);
            y += 10;
        }
        return y;
    }
}
