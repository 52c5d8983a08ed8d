/*
 * Lays out a grid of god cards sized from the window, draws them over a drifting-mote backdrop,
 * and opens a GodDetailScreen when a card is left-clicked. Layout in m_7856_ fills the per-god
 * card rectangles; cardAt then hit-tests against those rectangles, and both the click handler and
 * the renderer use it. The renderer calls cardAt once per frame, and that hovered index drives the
 * backdrop tint, the mote colour and the card highlight. Before layout has run, cardWidth is zero,
 * so cardAt matches nothing.
 */
package com.example.deathreaper.client.screen;

import com.example.deathreaper.god.God;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The gods' choice menu.
 *
 * <p>Layout, derived from the window size:</p>
 * <pre>
 *   +-----------------------------------------------+
 *   |              CHOOSE A GOD                     |
 *   |                                               |
 *   |   +--------+   +--------+   +--------+        |
 *   |   |portrt  |   |portrt  |   |portrt  |        |
 *   |   |  name  |   |  name  |   |  name  |        |
 *   |   +--------+   +--------+   +--------+        |
 * </pre>
 *
 * <p>Client-side only: clicking a card opens that god's detail screen.</p>
 */
@OnlyIn(Dist.CLIENT)
public class GodChoiceScreen extends Screen {

    /** Panel size and the portrait grid (4 columns, 2 rows). */
    private static final int PANEL_MAX_WIDTH = 540;
    private static final int PANEL_MAX_HEIGHT = 356;
    private static final int PAD = 16;
    private static final int GAP = 10;
    private static final int COLUMNS = 4;
    private static final int ROWS = 2;

    private static final int TITLE_COLOR = 0xFFCBB27A;
    private static final int TEXT_COLOR = 0xFFD8CFC4;

    private static final int PARTICLE_COUNT = 36;

    private final BlockPos obeliskPos;
    private final Mote[] motes = new Mote[PARTICLE_COUNT];

    /** Card rectangle per god, indexed like {@link God#all()}; filled in layout. */
    private final int[] cardX = new int[God.all().length];
    private final int[] cardY = new int[God.all().length];
    private int cardWidth;
    private int cardHeight;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;

    public GodChoiceScreen(BlockPos obeliskPos) {
        super(Component.m_237115_("screen.deathreaper.gods.title"));
        this.obeliskPos = obeliskPos;
    }

    @Override
    protected void m_7856_() {
        GuiTextures.invalidateSizes();
        int margin = 20;
        // For a 480x300 window the panel is min(440, 540) = 440 wide and min(260, 356) = 260 tall,
        // centred at (20, 20).
        panelWidth = Math.min(f_96543_ - margin * 2, PANEL_MAX_WIDTH);
        panelHeight = Math.min(f_96544_ - margin * 2, PANEL_MAX_HEIGHT);
        panelX = (f_96543_ - panelWidth) / 2;
        panelY = (f_96544_ - panelHeight) / 2;

        int gridTop = panelY + 40;                        // below the title
        int gridBottom = panelY + panelHeight - PAD;
        // Integer division drops any remainder. For a 440-wide panel: (440 - 32 - 30) / 4 = 94.
        cardWidth = (panelWidth - PAD * 2 - GAP * (COLUMNS - 1)) / COLUMNS;
        // Height-driven cards, clamped to what fits.
        cardHeight = Mth.m_14045_(
                (gridBottom - gridTop - GAP * (ROWS - 1)) / ROWS,
                60, Math.round(cardWidth * 1.45f));
        // For a 260-tall panel: gridTop 60 and gridBottom 264 give (264 - 60 - 10) / 2 = 97. That
        // is clamped to [60, round(94 * 1.45) = 136], so it stays 97 and the grid is 97 * 2 + 10 =
        // 204 tall.
        int gridHeight = cardHeight * ROWS + GAP * (ROWS - 1);
        // Leftover height is split evenly so the grid sits vertically centred. If the clamp's 60
        // minimum makes the grid taller than the space, max(0, …) pins it to gridTop and it runs
        // downward.
        int top = gridTop + Math.max(0, (gridBottom - gridTop - gridHeight) / 2);

        for (int i = 0; i < God.all().length; i++) {
            // Cards fill row by row. For example, index 5 lands in column 1 of row 1.
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            cardX[i] = panelX + PAD + col * (cardWidth + GAP);
            cardY[i] = top + row * (cardHeight + GAP);
        }

        // Motes are re-rolled on every layout, so a resize scatters them anew.
        RandomSource random = RandomSource.m_216327_();
        for (int i = 0; i < motes.length; i++) {
            motes[i] = new Mote(
                    random.m_188501_(),
                    random.m_188501_(),
                    0.10f + random.m_188501_() * 0.35f,
                    random.m_188501_() * 6.2831855f,
                    2 + random.m_188503_(3));
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int index = cardAt(mouseX, mouseY);
            // A card must be under the cursor and the client must be present. Clicks that hit no
            // card fall through to the default handling.
            if (index >= 0 && f_96541_ != null) {
                if (f_96541_.f_91074_ != null) {
                    // The click sound plays only when a local player exists, at volume 0.5 and
                    // pitch 1.1.
                    f_96541_.f_91074_.m_5496_(SoundEvents.f_144243_, 0.5f, 1.1f);
                }
                // The chosen god, the obelisk position and this screen are all handed to the
                // detail screen.
                f_96541_.m_91152_(new GodDetailScreen(God.all()[index], obeliskPos, this));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Scans the cards in order and returns the first whose half-open rectangle holds the point, or
     * -1. The GAP strips between cards therefore count as no card.
     */
    private int cardAt(double mouseX, double mouseY) {
        for (int i = 0; i < God.all().length; i++) {
            if (mouseX >= cardX[i] && mouseX < cardX[i] + cardWidth
                    && mouseY >= cardY[i] && mouseY < cardY[i] + cardHeight) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int hovered = cardAt(mouseX, mouseY);
        God accent = hovered >= 0 ? God.all()[hovered] : null;
        // 1. Backdrop, tinted by whichever god is in view.
        graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0_100818, 0xF0_050505);
        // The accent's RGB is kept and its alpha replaced with 0x22. For example, 0xFF3366AA
        // becomes 0x223366AA.
        graphics.m_280024_(panelX - 24, panelY - 16, panelX + panelWidth + 24, panelY + panelHeight + 16,
                (accent == null ? 0x1A_2A2A3A : (0x22_000000 | (accent.color() & 0x00FFFFFF))), 0x40_000000);
        renderMotes(graphics, accent);

        // 2. Main panel.
        GuiTextures.drawNineSlice(graphics, GuiTextures.PANEL, panelX, panelY, panelWidth, panelHeight);

        // 3. Title.
        int centerX = panelX + panelWidth / 2;
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX, panelY + 14, 0);
        graphics.m_280168_().m_85841_(1.5f, 1.5f, 1.0f);
        graphics.m_280653_(this.f_96547_, this.m_96636_(), 0, 0, TITLE_COLOR);
        graphics.m_280168_().m_85849_();

        // 4. The cards.
        for (int i = 0; i < God.all().length; i++) {
            renderCard(graphics, God.all()[i], cardX[i], cardY[i], i == hovered);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick); // widgets (none, but consistent)
    }

    private void renderMotes(GuiGraphics graphics, God accent) {
        // Splits the tint into 0..1 channels. For example, the default 0xFF8A7FA8 gives r = 138 /
        // 255, about 0.54.
        int tint = accent == null ? 0xFF8A7FA8 : accent.color();
        float r = ((tint >> 16) & 0xFF) / 255f;
        float g = ((tint >> 8) & 0xFF) / 255f;
        float b = (tint & 0xFF) / 255f;
        // Seconds elapsed within the current minute, from 0 to just under 60.
        float time = (Util.m_137550_() % 60000L) / 1000.0f;
        for (Mote mote : motes) {
            if (mote == null) {
                continue;
            }
            // Position along the climb, wrapped into [0, 1) so each mote re-enters from the
            // bottom.
            float rise = (mote.offset + time * mote.speed * 0.07f) % 1.0f;
            // sin(pi * rise) is zero at both ends and 1 at the middle, so a mote fades in, peaks
            // at 0.45 halfway up, and fades out. Nearly invisible motes are skipped.
            float alpha = Mth.m_14031_(rise * 3.1415927f) * 0.45f;
            if (alpha <= 0.02f) {
                continue;
            }
            // rise 0 places the mote at the bottom edge. As rise nears 1 it reaches 40 pixels
            // above the top.
            float y = f_96544_ - rise * (f_96544_ + 40);
            float sway = Mth.m_14031_(time * mote.speed + mote.phase) * 10f;
            GuiTextures.drawParticle(graphics, (int) (mote.x * f_96543_ + sway), (int) y,
                    mote.size, r, g, b, alpha);
        }
    }

    /**
     * Draws in layers from back to front: dark well, optional colour wash, fitted portrait, bottom
     * shade, frame, then the name. Each layer paints over the one before.
     */
    private void renderCard(GuiGraphics graphics, God god, int x, int y, boolean hovered) {
        // The portrait's own dark well, then the art fitted within it.
        graphics.m_280509_(x + 3, y + 3, x + cardWidth - 3, y + cardHeight - 3, 0xFF0E0912);
        if (hovered) {
            // A touch of the god's own colour bleeding onto the portrait.
            graphics.m_280509_(x + 3, y + 3, x + cardWidth - 3, y + cardHeight - 3,
                    0x3C000000 | (god.color() & 0x00FFFFFF));
        }
        GuiTextures.drawFitted(graphics, god.portrait(), x + 5, y + 5, cardWidth - 10, cardHeight - 10);
        // Darkens the bottom strip of the card, where the name is drawn 14 pixels above the lower
        // edge.
        graphics.m_280024_(x + 4, y + cardHeight - 20, x + cardWidth - 4, y + cardHeight - 4,
                0x00000000, 0xE0000000);

        // Hover: the frame brightens and dims in a gentle pulse.
        if (hovered) {
            // Oscillates between 0.64 and 1.0 over a 1.6-second cycle.
            float pulse = 0.82f
                    + 0.18f * Mth.m_14031_((Util.m_137550_() % 1600L) / 1600.0f * 6.2831855f);
            graphics.m_280246_(pulse, pulse, pulse, 1.0f);
        }
        GuiTextures.drawNineSlice(graphics, GuiTextures.FRAME, x, y, cardWidth, cardHeight);
        // Restores the colour multiplier to white so the name text and later cards are not dimmed
        // by the pulse.
        graphics.m_280246_(1, 1, 1, 1);

        graphics.m_280653_(this.f_96547_, god.displayName(),
                x + cardWidth / 2, y + cardHeight - 14, hovered ? god.color() : TEXT_COLOR);
    }

    @Override
    public boolean m_7043_() {
        return false; // the world stays alive behind the choice
    }

    /** A single background mote: position, vertical offset, rise speed, sway phase, size. */
    private record Mote(float x, float offset, float speed, float phase, int size) {}
}
