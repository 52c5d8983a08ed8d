/*
 * Draws the shrine container screen from the client-side god state and the menu's offering values.
 * The setup method decides from the screen width whether a side panel fits, shifts the panel's
 * left edge to make room for it, and adds the offer button. Each frame the button's active state
 * is refreshed and the background is drawn before the superclass render. The panel layer is then
 * drawn in a fixed order: base panel, portrait, standing, offering row, slot frames and, when
 * there is room, the ability panel. Text sections place lines with a running y that `wrap`
 * advances and clips at a per-section limit.
 */
package com.example.deathreaper.client.screen;

import com.example.deathreaper.client.ClientGodState;
import com.example.deathreaper.client.ClientKeybinds;
import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodRank;
import com.example.deathreaper.god.power.GodPowers;
import com.example.deathreaper.menu.ShrineMenu;

import java.util.List;
import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Shrine GUI: the god's portrait and standing, the offering row and, on wide
 * enough screens, a side panel with the god's ability and gifts.
 *
 * This file owns only layout and draw order. Every texture is declared in
 * {@link GuiTextures}.
 */
@OnlyIn(Dist.CLIENT)
public class ShrineScreen extends AbstractContainerScreen<ShrineMenu> {
    // ---- Layout ----
    private static final int WIDTH = 276;
    /**
     * All layout offsets below are relative to the panel's top-left corner, which is set up in the
     * setup method.
     */
    private static final int HEIGHT = 286;
    private static final int PORTRAIT_X = 10;
    private static final int PORTRAIT_Y = 12;
    private static final int PORTRAIT_W = 84;
    private static final int PORTRAIT_H = 120;
    private static final int INFO_X = 104;
    private static final int INFO_RIGHT_PAD = 12;
    /**
     * The rank label sits LINE + 2 above this bar, and the title's wrap limit of BAR_Y - 12 is
     * that same label row, so the title stops before overlapping it.
     */
    private static final int BAR_Y = 60;
    private static final int BAR_HEIGHT = 9;
    /**
     * Clipping limit for the standing text, kept above the ornament at ORNAMENT_Y so the hint
     * never reaches the offering row.
     */
    private static final int INFO_BOTTOM = 140;
    private static final int ORNAMENT_Y = 146;
    private static final int OFFERING_LABEL_Y = 152;
    private static final int SLOT_X = 18;
    private static final int SLOT_Y = 166;
    private static final int BUTTON_X = 50;
    private static final int BUTTON_W = 126;

    /**
     * Vertical step between text lines; `wrap` uses it to advance but clips against the font's own
     * line height.
     */
    private static final int LINE = 10;
    private static final int SIDE_W = 208;
    private static final int SIDE_GAP = 8;
    private static final int SIDE_PAD = 12;
    /** Rank tier at which the god's ability is shown as unlocked. */
    private static final int ABILITY_RANK = 4;

    // Text colours.
    private static final int TEXT = 0xFFD8CFC4;
    private static final int DIM = 0xFF8A8079;
    private static final int FAINT = 0xFF7A7486;
    private static final int GOLD = 0xFFCBB27A;
    private static final int GREEN = 0xFF7FBF6A;

    /**
     * Recreated on every setup call and registered as a widget there.
     */
    private ReaperButton offerButton;
    /**
     * Set in the setup method; sideX is only assigned and read while this is true.
     */
    private boolean sidePanel;
    private int sideX;

    public ShrineScreen(ShrineMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The size is fixed here so the setup method can center and offset from it.
        this.f_97726_ = WIDTH;
        this.f_97727_ = HEIGHT;
        // Push the vanilla title and inventory labels off-screen.
        this.f_97729_ = -1000;
        this.f_97731_ = -1000;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Re-read texture metadata before laying out.
        GuiTextures.invalidateSizes();

        // With the 276 px panel, the side panel needs a screen at least 276 + 8 + 208 + 24 = 516
        // px wide.
        sidePanel = this.f_96543_ >= f_97726_ + SIDE_GAP + SIDE_W + 24;
        if (sidePanel) {
            // Center the base panel and the side panel together.
            this.f_97735_ -= (SIDE_W + SIDE_GAP) / 2;
            this.sideX = f_97735_ + f_97726_ + SIDE_GAP;
        }

        // The 20 px tall button starts one pixel above the slot row and spans x 50 to 176, so the
        // worth text can begin at 184.
        offerButton = new ReaperButton(this.f_97735_ + BUTTON_X, this.f_97736_ + SLOT_Y - 1, BUTTON_W, 20,
                Component.m_237115_("screen.deathreaper.shrine.offer"), this::onOffer);
        m_142416_(offerButton);
    }

    private void onOffer() {
        // Client-side intent for menu-side mutation is the container-button packet.
        if (f_96541_ != null && f_96541_.f_91072_ != null) {
            // Sends button id 0 for this menu's container id, so the menu decides on the server
            // what an offering does; the null checks skip this when there is no client or game
            // mode.
            f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, 0);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Re-evaluated every frame, so the button is disabled whenever the menu reports a worth of
        // zero or less.
        offerButton.f_93623_ = f_97732_.offeringWorth() > 0;
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    public void m_280273_(GuiGraphics graphics) {
        God god = ClientGodState.god();
        // Dark gradient overlay over the whole screen.
        graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0100818, 0xF0050505);
        if (god != null) {
            // A large, faint glow in the god's colour around the panel.
            graphics.m_280024_(f_97735_ - 20, f_97736_ - 14, f_97735_ + f_97726_ + 20, f_97736_ + f_97727_ + 14,
                    0x24000000 | (god.color() & 0xFFFFFF), 0x40000000);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        God god = ClientGodState.god();

        // Base panel.
        GuiTextures.drawNineSlice(graphics, GuiTextures.PANEL, f_97735_, f_97736_, f_97726_, f_97727_);

        renderPortrait(graphics, god);
        renderStanding(graphics, god);
        renderOfferingRow(graphics);
        renderSlots(graphics);
        if (sidePanel && god != null) {
            renderAbilities(graphics, god);
        }
    }

    // ---- Sections ---------------------------------------------------------

    private void renderPortrait(GuiGraphics graphics, God god) {
        int x = f_97735_ + PORTRAIT_X;
        int y = f_97736_ + PORTRAIT_Y;
        // The inset so the artwork is framed by recessed panel, not floating.
        graphics.m_280509_(x + 6, y + 6, x + PORTRAIT_W - 6, y + PORTRAIT_H - 6, 0xFF0E0912);

        if (god != null) {
            // Inset 8 px so the artwork sits inside the 6 px recess drawn above.
            GuiTextures.drawFitted(graphics, god.portrait(), x + 8, y + 8, PORTRAIT_W - 16, PORTRAIT_H - 16);
            // A soft brightness pulse on the frame drawn below.
            float pulse = 0.86f + 0.14f * Mth.m_14031_((Util.m_137550_() % 2600L) / 2600.0f * (float) Math.PI * 2.0f);
            graphics.m_280246_(pulse, pulse, pulse, 1.0f);
        }

        GuiTextures.drawNineSlice(graphics, GuiTextures.FRAME, x, y, PORTRAIT_W, PORTRAIT_H);
        // Resets the colour so later draws are not tinted by the pulse.
        graphics.m_280246_(1, 1, 1, 1);
    }

    private void renderStanding(GuiGraphics graphics, God god) {
        int x = f_97735_ + INFO_X;
        int width = f_97726_ - INFO_X - INFO_RIGHT_PAD;
        int y = f_97736_ + 13;
        // Only the portrait frame is drawn when no god is known.
        if (god == null) {
            return;
        }

        // Name, scaled up but clamped so a long name cannot walk off the panel.
        float scale = Math.min(1.35f, width / (float) Math.max(1, f_96547_.m_92852_(god.displayName())));
        // Push and pop keep the scale from affecting any later draw.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0);
        graphics.m_280168_().m_85841_(scale, scale, 1);
        graphics.m_280614_(f_96547_, god.displayName(), 0, 0, god.color(), false);
        graphics.m_280168_().m_85849_();
        // Advances past the scaled 9 px line plus a 4 px gap, so a 1.35 scale moves y by 16.
        y += Math.round(9.0f * scale) + 4;

        y = wrap(graphics, god.title(), x, y, width, DIM, f_97736_ + BAR_Y - 12);

        // Rank ladder + faith progress.
        double faith = ClientGodState.faith();
        GodRank rank = GodRank.forFaith(faith);
        GodRank next = rank.next();

        int barY = f_97736_ + BAR_Y;
        graphics.m_280614_(f_96547_, Component.m_237110_("screen.deathreaper.shrine.rank",
                rank.numeral(), rank.displayName()), x, barY - LINE - 2, GOLD, false);
        float progress = GodRank.progress(faith);
        graphics.m_280509_(x, barY, x + width, barY + BAR_HEIGHT, 0xFF0E0912);
        // Fills the 2 px smaller inner area, so a progress of 0.5 on a 160 px bar fills 79 px.
        int filled = Math.round((width - 2) * progress);
        if (filled > 0) {
            // The bar fills in the god's own colour.
            graphics.m_280509_(x + 1, barY + 1, x + 1 + filled, barY + BAR_HEIGHT - 1,
                    0xC0000000 | (god.color() & 0xFFFFFF));
        }
        // The outline is drawn after the fill so it covers the fill's edges.
        graphics.m_280637_(x, barY, width, BAR_HEIGHT, 0xFF3A3444);

        // Faith totals + what the next rank costs.
        y = barY + BAR_HEIGHT + 4;
        graphics.m_280614_(f_96547_, Component.m_237110_("screen.deathreaper.shrine.faith",
                format(faith)), x, y, TEXT, false);
        y += LINE;
        // A null next rank means the top rank, which shows the max message instead of a cost.
        Component nextLine = next == null
                ? Component.m_237115_("screen.deathreaper.shrine.max")
                : Component.m_237110_("screen.deathreaper.shrine.next",
                        format(next.threshold() - faith), next.displayName());
        y = wrap(graphics, nextLine, x, y, width, DIM, f_97736_ + INFO_BOTTOM);

        // Favoured offerings hint, if there is room left.
        y += 3;
        // The hint heading is drawn only when a full line still fits above INFO_BOTTOM.
        if (y + LINE <= f_97736_ + INFO_BOTTOM) {
            graphics.m_280614_(f_96547_, Component.m_237115_("screen.deathreaper.shrine.favoured"), x, y, GREEN, false);
            y += LINE;
            wrap(graphics, god.offeringHint(), x, y, width, FAINT, f_97736_ + INFO_BOTTOM);
        }
    }

    private void renderOfferingRow(GuiGraphics graphics) {
        int x = f_97735_ + SLOT_X;
        int y = f_97736_ + SLOT_Y;

        // The parting rule above the row.
        GuiTextures.drawSprite(graphics, GuiTextures.ORNAMENT, f_97735_ + 10, f_97736_ + ORNAMENT_Y,
                f_97726_ - 20, 8);
        graphics.m_280614_(f_96547_, Component.m_237115_("screen.deathreaper.shrine.offering"),
                f_97735_ + 10, f_97736_ + OFFERING_LABEL_Y, GOLD, false);

        // A wide recess for the slot.
        graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF0E0912);
        graphics.m_280637_(x - 2, y - 2, 20, 20, 0xFF4A4152);

        int worth = f_97732_.offeringWorth();
        Component worthText = worth > 0
                ? Component.m_237110_("screen.deathreaper.shrine.worth", worth)
                : Component.m_237115_("screen.deathreaper.shrine.empty");
        // The text column starts 8 px right of the button and is 276 - 50 - 126 - 8 - 10 = 82 px
        // wide.
        int textX = f_97735_ + BUTTON_X + BUTTON_W + 8;
        int textW = f_97726_ - BUTTON_X - BUTTON_W - 8 - 10;
        // Both texts clip at 32 px below the slot row's top, which leaves room for about three
        // lines.
        int textY = wrap(graphics, worthText, textX, y + 1, textW,
                worth > 0 ? GREEN : DIM, f_97736_ + SLOT_Y + 32);

        // Continues from the y that `wrap` returned, directly under the worth text.
        if (f_97732_.offeringFavoured()) {
            wrap(graphics, Component.m_237110_("screen.deathreaper.shrine.favoured_mark",
                    ABILITY_RANK), textX, textY, textW, GOLD, f_97736_ + SLOT_Y + 32);
        }
    }

    private void renderAbilities(GuiGraphics graphics, God god) {
        // The side panel is a second panel of the same family.
        GuiTextures.drawNineSlice(graphics, GuiTextures.PANEL, sideX, f_97736_, SIDE_W, f_97727_);

        int x = sideX + SIDE_PAD;
        int width = SIDE_W - 2 * SIDE_PAD;
        // The side panel's text stops SIDE_PAD above its bottom edge, at top + 274.
        int bottom = f_97736_ + f_97727_ - SIDE_PAD;
        int y = f_97736_ + SIDE_PAD;

        graphics.m_280614_(f_96547_, Component.m_237115_("screen.deathreaper.shrine.ability"), x, y, GOLD, false);
        y += LINE + 2;
        GuiTextures.drawSprite(graphics, GuiTextures.ORNAMENT, x, y, width, 8);
        y += LINE + 2;

        // Reads the rank tier from the client state directly rather than from the faith value used
        // for the bar.
        boolean unlocked = ClientGodState.rank().tier() >= ABILITY_RANK;
        y = wrap(graphics, god.abilityName(), x, y, width, unlocked ? god.color() : DIM, bottom);
        y += 2;
        y = wrap(graphics, Component.m_237110_("screen.deathreaper.shrine.ability_key",
                ClientKeybinds.ABILITY.m_90863_()), x, y, width, TEXT, bottom);
        y = wrap(graphics, Component.m_237110_("screen.deathreaper.shrine.ability_cooldown",
                GodPowers.of(god).abilityCooldown() / 20), x, y, width, DIM, bottom);
        if (!unlocked) {
            y = wrap(graphics, Component.m_237110_("screen.deathreaper.shrine.locked",
                    GodRank.byIndex(ABILITY_RANK - 1).numeral()), x, y, width, 0xFFC4705E, bottom);
        }
        y += 3;
        y = wrap(graphics, god.abilityDescription(), x, y, width, FAINT, bottom);

        y += 8;
        // Skips the gifts section entirely when even its heading would pass the bottom limit.
        if (y + LINE > bottom) {
            return;
        }
        graphics.m_280614_(f_96547_, Component.m_237115_("screen.deathreaper.shrine.gifts"), x, y, GREEN, false);
        y += LINE + 2;
        for (int i = 0; i < God.GIFT_LINES; i++) {
            // Gift lines that no longer fit are dropped by `wrap`, which returns y unchanged, so
            // the loop still finishes without drawing them.
            y = wrap(graphics, Component.m_237113_("\u2022 ").m_7220_(god.gift(i)), x, y, width, TEXT, bottom);
            y += 2;
        }

        y += 4;
        wrap(graphics, god.domain(), x, y, width, FAINT, bottom);
    }

    private void renderSlots(GuiGraphics graphics) {
        // Frame every slot after the first.
        for (int i = 1; i < f_97732_.f_38839_.size(); i++) {
            Slot slot = f_97732_.f_38839_.get(i);
            int x = f_97735_ + slot.f_40220_;
            int y = f_97736_ + slot.f_40221_;
            graphics.m_280509_(x - 1, y - 1, x + 17, y + 17, 0x66000000);
            graphics.m_280637_(x - 1, y - 1, 18, 18, 0xFF2A2530);
        }
    }

    /** Word-wraps {@code text} to {@code width} from {@code y}, stopping at {@code limit}.
     *  Returns the y below the last drawn line. */
    private int wrap(GuiGraphics graphics, Component text, int x, int y, int width, int color, int limit) {
        // The font splits the component into lines no wider than the given width.
        List<FormattedCharSequence> lines = f_96547_.m_92923_(text, width);
        for (FormattedCharSequence line : lines) {
            // A line is drawn only if its full height ends at or before the limit; with a font
            // height of 9 and a limit of 140, a line at y 131 fits but one at y 132 does not.
            if (y + f_96547_.f_92710_ > limit) {
                // Returns the y of the first clipped line, so callers can still compare it against
                // their own limits.
                return y;
            }
            graphics.m_280649_(f_96547_, line, x, y, color, false);
            y += LINE;
        }
        return y;
    }

    private static String format(double value) {
        // Negative values are clamped to zero and rounded to a whole number; Locale.ROOT keeps the
        // output the same under any client locale.
        return String.format(Locale.ROOT, "%.0f", Math.max(0, value));
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // No vanilla title or inventory labels.
    }
}
