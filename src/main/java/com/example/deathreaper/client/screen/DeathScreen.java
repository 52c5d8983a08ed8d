package com.example.deathreaper.client.screen;

import com.example.deathreaper.client.ClientDeathState;
import com.example.deathreaper.client.ClientPacketHandler;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.death.DeathChoice;
import com.example.deathreaper.network.DeathChoicePacket;
import com.example.deathreaper.network.NetworkHandler;

import java.util.List;
import java.util.Locale;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.GenericDirtMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The living Death Screen: the reaper presents three choices.
 *
 * <p>Layout (all coordinates derived from the window size, clamped to a pleasant maximum):</p>
 * <pre>
 *   +--------------------------------------------------------------+
 *   |   ( reaper art )     title, death message, grave position    |
 *   |                      [ respawn ] [ accept ] [ quit ]         |
 *   +--------------------------------------------------------------+
 * </pre>
 *
 * <p>The screen is entirely client-side. Both respawn choices send a
 * {@link DeathChoicePacket}, after which the local player requests a respawn.</p>
 */
@OnlyIn(Dist.CLIENT)
public class DeathScreen extends Screen {

    // ==================================================================================
    //  Layout
    // ==================================================================================

    /** Hard maximum size of the main panel, in scaled-GUI pixels. */
    private static final int PANEL_MAX_WIDTH = 470;
    private static final int PANEL_MAX_HEIGHT = 268;
    private static final int PANEL_PADDING = 14;
    private static final int BUTTON_HEIGHT = 26;
    private static final int BUTTON_GAP = 10;

    // Palette
    private static final int TITLE_COLOR = 0xFFB33A3A;
    private static final int SUBTITLE_COLOR = 0xFF8A8079;
    private static final int INFO_COLOR = 0xFF9A8FA8;

    /** Number of drifting motes rendered in the background. */
    private static final int PARTICLE_COUNT = 42;

    // ==================================================================================
    //  State
    // ==================================================================================

    private final Component deathCause;
    private final boolean canRespawnAtGrave;
    private final Mote[] motes = new Mote[PARTICLE_COUNT];

    /** Panel geometry, computed in {@link #m_7856_()}. */
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int portraitX;
    private int portraitY;
    private int portraitWidth;
    private int portraitHeight;

    private boolean choiceSent;
    /** Wall-clock millis when the screen opened; used to enforce the anti-skip lock. */
    private final long openedAtMillis = Util.m_137550_();

    private ReaperButton respawnButton;
    private ReaperButton acceptButton;
    private ReaperButton quitButton;

    /**
     * Reads the cause and grave flag from ClientDeathState once; later changes to that state do
     * not reach an open screen.
     */
    public static DeathScreen create() {
        return new DeathScreen(ClientDeathState.deathMessage(), ClientDeathState.canRespawnAtGrave());
    }

    private DeathScreen(Component deathCause, boolean canRespawnAtGrave) {
        super(Component.m_237115_("screen.deathreaper.title"));
        this.deathCause = deathCause;
        this.canRespawnAtGrave = canRespawnAtGrave;
    }

    // ==================================================================================
    //  Initialisation & layout
    // ==================================================================================

    @Override
    protected void m_7856_() {
        // The panel leaves a 20px margin on each side and is capped at PANEL_MAX_WIDTH x
        // PANEL_MAX_HEIGHT; on a 300px-wide window it is 260 wide, on a 1000px one 470.
        int margin = 20;
        this.panelWidth = Math.min(this.f_96543_ - margin * 2, PANEL_MAX_WIDTH);
        this.panelHeight = Math.min(this.f_96544_ - margin * 2, PANEL_MAX_HEIGHT);
        this.panelX = (this.f_96543_ - this.panelWidth) / 2;
        this.panelY = (this.f_96544_ - this.panelHeight) / 2;

        // Portrait column keeps the real illustration aspect proportional to its HEIGHT.
        GuiTextures.resolveReaperSize();
        this.portraitX = this.panelX + PANEL_PADDING;
        this.portraitY = this.panelY + PANEL_PADDING;
        this.portraitHeight = this.panelHeight - PANEL_PADDING * 2;
        // The 20px is the portrait inset (10 per side) used when drawing the art, so only the
        // inner area follows the aspect; height 240 with aspect 0.5 gives (220 * 0.5) + 20 = 130.
        int scaledAspectWidth = Math.round((this.portraitHeight - 20) * GuiTextures.reaperAspect()) + 20;
        // Clamped between 72 and 46% of the panel width so a wide illustration cannot squeeze the
        // buttons column to nothing.
        this.portraitWidth  = Mth.m_14045_(
                scaledAspectWidth,
                72, Math.round(this.panelWidth * 0.46f));

        // Buttons column
        int buttonsX = this.portraitX + this.portraitWidth + PANEL_PADDING;
        int buttonsWidth = (this.panelX + this.panelWidth - PANEL_PADDING) - buttonsX;
        int buttonsHeight = BUTTON_HEIGHT * 3 + BUTTON_GAP * 2;
        // Buttons sit at the panel bottom with 6px extra clearance for the countdown notice drawn
        // just above the bottom padding.
        int buttonsY = this.panelY + this.panelHeight - PANEL_PADDING - buttonsHeight - 6;

        this.respawnButton = new ReaperButton(buttonsX, buttonsY, buttonsWidth, BUTTON_HEIGHT,
                Component.m_237115_("screen.deathreaper.respawn"), this::onRespawnAtGrave);
        // This initial state is overwritten every frame by applyLock, which keeps the grave
        // condition as well.
        this.respawnButton.f_93623_ = canRespawnAtGrave;
        this.respawnButton.withTooltip(Component.m_237115_(canRespawnAtGrave
                ? "screen.deathreaper.respawn.tooltip"
                : "screen.deathreaper.no_grave"));
        m_142416_(this.respawnButton);

        this.acceptButton = new ReaperButton(buttonsX, buttonsY + (BUTTON_HEIGHT + BUTTON_GAP),
                buttonsWidth, BUTTON_HEIGHT,
                Component.m_237115_("screen.deathreaper.accept"), this::onAcceptFate);
        this.acceptButton.withTooltip(Component.m_237115_("screen.deathreaper.accept.tooltip"));
        m_142416_(this.acceptButton);

        this.quitButton = new ReaperButton(buttonsX, buttonsY + (BUTTON_HEIGHT + BUTTON_GAP) * 2,
                buttonsWidth, BUTTON_HEIGHT,
                Component.m_237115_("screen.deathreaper.quit"), this::onQuitToMenu);
        this.quitButton.withTooltip(Component.m_237115_("screen.deathreaper.quit.tooltip"));
        m_142416_(this.quitButton);

        initMotes();

        // Play the intro sound only once, not on every re-layout.
        if (!introPlayed) {
            introPlayed = true;
            ClientPacketHandler.playDeathScreenSound();
        }
    }

    /**
     * Per-instance, so a newly created DeathScreen plays the intro again.
     */
    private boolean introPlayed;

    private void initMotes() {
        RandomSource random = RandomSource.m_216327_();
        for (int i = 0; i < motes.length; i++) {
            motes[i] = new Mote(
                    random.m_188501_(),         // x 0..1
                    random.m_188501_(),         // rise offset
                    0.10f + random.m_188501_() * 0.35f, // speed
                    random.m_188501_() * 6.2831855f,   // sway phase
                    2 + random.m_188503_(4));   // size
        }
    }

    // ==================================================================================
    //  Actions
    // ==================================================================================

    private void onRespawnAtGrave() {
        // sendChoice ignores repeat clicks, but performRespawn still runs each time it is reached.
        sendChoice(DeathChoice.RESPAWN_AT_GRAVE);
        performRespawn();
    }

    private void onAcceptFate() {
        sendChoice(DeathChoice.ACCEPT_FATE);
        performRespawn();
    }

    /**
     * Leave the world for the title screen. No choice packet is sent; the local
     * level is disconnected and the title screen opened.
     */
    private void onQuitToMenu() {
        // Shares the choiceSent flag with sendChoice, so quitting after a respawn choice, or the
        // reverse, is ignored.
        if (choiceSent) {
            return;
        }
        choiceSent = true;
        Minecraft minecraft = Minecraft.m_91087_();
        // Cleared before disconnecting so a later screen does not reuse this death's message or
        // grave.
        ClientDeathState.clear();
        if (minecraft.f_91073_ != null) {
            minecraft.f_91073_.m_7462_();
        }
        // The intermediate saving screen is shown while the level disconnects, then replaced by
        // the title screen.
        minecraft.m_91320_(new GenericDirtMessageScreen(
                Component.m_237115_("menu.savingLevel")));
        minecraft.m_91152_(new TitleScreen());
    }

    private void sendChoice(DeathChoice choice) {
        if (choiceSent) {
            return;
        }
        choiceSent = true;
        NetworkHandler.sendToServer(new DeathChoicePacket(choice));
    }

    /**
     * Respawn the local player: request a respawn from the server and drop the screen.
     */
    private void performRespawn() {
        Minecraft minecraft = Minecraft.m_91087_();
        ClientDeathState.clear();
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.m_7583_();
        }
        // Opening a null screen closes this one directly; m_7379_ is overridden to do nothing, so
        // this is the way the screen leaves.
        minecraft.m_91152_(null);
    }

    // ==================================================================================
    //  Rendering
    // ==================================================================================

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // 1. Backdrop over the darkened world.
        renderBackdrop(graphics);
        renderMotes(graphics);

        // 2. Main panel, nine-sliced.
        GuiTextures.drawNineSlice(graphics, GuiTextures.PANEL,
                panelX, panelY, panelWidth, panelHeight);

        // 3. Portrait: an opaque well sized to the illustration's own aspect, the art
        //    fitted inside it, then the frame on top.
        graphics.m_280509_(portraitX + 8, portraitY + 8, portraitX + portraitWidth - 8,
                portraitY + portraitHeight - 8, 0xFF0E0912);
        GuiTextures.drawReaper(graphics, portraitX + 10, portraitY + 10,
                portraitWidth - 20, portraitHeight - 20);
        GuiTextures.drawNineSlice(graphics, GuiTextures.FRAME,
                portraitX, portraitY, portraitWidth, portraitHeight);

        // 4. Text and buttons.
        renderText(graphics);

        // Anti-skip lock: until the configured delay has elapsed the choice buttons are
        // disabled and a countdown is shown, so nobody clicks through without reading.
        long lockMillis = lockRemainingMillis();
        // Applied each frame before the buttons are drawn, so they unlock on the first frame after
        // the delay passes without any timer.
        applyLock(lockMillis > 0);

        // Buttons render after the panel and text so they stay on top of them.
        super.m_88315_(graphics, mouseX, mouseY, partialTick); // buttons

        if (lockMillis > 0) {
            renderLockNotice(graphics, lockMillis);
        }
    }

    /** Milliseconds left before the choice buttons unlock; zero or negative = unlocked. */
    private long lockRemainingMillis() {
        long delay = ModConfig.deathScreenDelayMillis();
        // A delay of zero or less turns the lock off entirely.
        if (delay <= 0) {
            return 0;
        }
        // Negative once the delay has passed; callers only test for greater than zero.
        return (openedAtMillis + delay) - Util.m_137550_();
    }

    private void applyLock(boolean locked) {
        if (respawnButton != null) {
            // The respawn button stays disabled after unlocking when there is no grave.
            respawnButton.f_93623_ = !locked && canRespawnAtGrave;
        }
        if (acceptButton != null) {
            acceptButton.f_93623_ = !locked;
        }
        if (quitButton != null) {
            quitButton.f_93623_ = !locked;
        }
    }

    private void renderLockNotice(GuiGraphics graphics, long leftMillis) {
        // Locale.ROOT keeps the decimal point fixed regardless of the player's language; 2350 ms
        // shows as "2.3" or "2.4" by rounding.
        String seconds = String.format(Locale.ROOT, "%.1f", leftMillis / 1000.0);
        Component text = Component.m_237110_("screen.deathreaper.locked", seconds);
        graphics.m_280653_(this.f_96547_, text,
                panelX + panelWidth / 2, panelY + panelHeight - PANEL_PADDING + 2, SUBTITLE_COLOR);
    }

    private void renderBackdrop(GuiGraphics graphics) {
        // Full-screen vertical fade.
        int top = 0xC0_300008;
        int bottom = 0xF0_050005;
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, top, bottom);
        // Faint shade hugging the panel.
        graphics.m_280024_(panelX - 24, panelY - 16, panelX + panelWidth + 24, panelY + panelHeight + 16,
                0x20_1A0A2E, 0x40_000000);
    }

    private void renderMotes(GuiGraphics graphics) {
        // Taking the clock modulo 60 s keeps the float small enough to stay precise; motes jump
        // once per minute when it wraps.
        float time = (Util.m_137550_() % 60000L) / 1000.0f;
        for (Mote mote : motes) {
            if (mote == null) {
                continue;
            }
            // The fractional rise cycles 0..1 from the bottom edge to 40px above the top, so motes
            // leave fully before wrapping.
            float rise = (mote.offset + time * mote.speed * 0.08f) % 1.0f;
            float y = this.f_96544_ - rise * (this.f_96544_ + 40);
            float sway = Mth.m_14031_(time * mote.speed + mote.phase) * 12f;
            // Fade in and out along the rise.
            float alpha = Mth.m_14031_(rise * 3.1415927f) * 0.55f;
            // Near-invisible motes are skipped to save draw calls.
            if (alpha <= 0.02f) {
                continue;
            }
            int ix = (int) (mote.x * this.f_96543_ + sway);
            GuiTextures.drawParticle(graphics, ix, (int) y, mote.size, 0.55f, 0.28f, 0.85f, alpha);
        }
    }

    private void renderText(GuiGraphics graphics) {
        int textX = portraitX + portraitWidth + PANEL_PADDING;
        int textWidth = (panelX + panelWidth - PANEL_PADDING) - textX;

        int y = panelY + PANEL_PADDING + 6;

        // Title, scaled up slightly.
        graphics.m_280168_().m_85836_();
        // The title is drawn at 0,0 after translate and scale so it stays centred on the column at
        // 1.6× size; push and pop keep the scale off later text.
        graphics.m_280168_().m_252880_(textX + textWidth / 2, y, 0);
        graphics.m_280168_().m_85841_(1.6f, 1.6f, 1.0f);
        graphics.m_280653_(this.f_96547_, this.m_96636_(), 0, 0, TITLE_COLOR);
        graphics.m_280168_().m_85849_();
        y += 22;

        GuiTextures.drawSprite(graphics, GuiTextures.ORNAMENT, textX, y, textWidth, 8);
        y += 14;

        // The Reaper's greeting, centred.
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.deathreaper.subtitle"),
                textX + textWidth / 2, y, SUBTITLE_COLOR);
        y += 14;

        // The death message wrapped to the column width.
        if (deathCause != null && !deathCause.getString().isEmpty()) {
            // Wrapped to the column width so a long death message does not run under the portrait;
            // each line advances y by 10.
            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(deathCause, textWidth);
            for (FormattedCharSequence line : lines) {
                graphics.m_280364_(this.f_96547_, line, textX + textWidth / 2, y, SUBTITLE_COLOR);
                y += 10;
            }
        }
        y += 6;

        if (ClientDeathState.hasGrave()) {
            graphics.m_280653_(this.f_96547_, Component.m_237110_("screen.deathreaper.grave_at",
                            ClientDeathState.gravePos().m_123341_(),
                            ClientDeathState.gravePos().m_123342_(),
                            ClientDeathState.gravePos().m_123343_()),
                    textX + textWidth / 2, y, INFO_COLOR);
        } else {
            graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.deathreaper.no_grave"),
                    textX + textWidth / 2, y, INFO_COLOR);
        }
    }

    // ==================================================================================
    //  Input & lifecycle
    // ==================================================================================

    @Override
    public boolean m_6913_() {
        // Escape cannot close this screen; leaving happens only through the buttons.
        return false; // the reaper decides when you may leave
    }

    @Override
    public boolean m_7043_() {
        return false; // nothing pauses
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape still reaches the base handler, but with m_6913_ false it does not close the
        // screen.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Closing without a choice is not permitted — the player must respawn.
    }

    // ==================================================================================
    //  Helpers
    // ==================================================================================

    /** A single background mote: position, vertical offset, rise speed, sway phase, size. */
    private record Mote(float x, float offset, float speed, float phase, int size) {}
}
