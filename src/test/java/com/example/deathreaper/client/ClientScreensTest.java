/*
 * Drives the client screens with TestGame action lines and checks their printed text, button
 * states and the packets they send. The death screen tests cover the unlock countdown, the respawn
 * at the grave and the path with no grave; the god choice test walks every card to its detail
 * screen and back; the shrine test covers an offering and the side panel on a wide window. Each
 * run returns all text printed by its lines together, and shared config or GUI size changed by a
 * test is restored in a finally block.
 */
package com.example.deathreaper.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.client.screen.DeathScreen;
import com.example.deathreaper.client.screen.GodChoiceScreen;
import com.example.deathreaper.client.screen.GodDetailScreen;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.death.DeathChoice;
import com.example.deathreaper.death.PlayerDeathData;
import com.example.deathreaper.network.DeathChoicePacket;
import com.example.deathreaper.network.GodPledgePacket;

import java.util.List;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.StandInNetwork;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientScreensTest {

    /**
     * Collects the message objects of every delivery recorded since the last clearDelivered, in
     * the order delivered() lists them, so tests clear first and then look only at what the next
     * clicks sent.
     */
    private static List<Object> sent() {
        return StandInNetwork.delivered().stream().map(StandInNetwork.Delivery::message).toList();
    }

    /**
     * Passes GLFW_KEY_ESCAPE to m_7933_ on whatever f_91080_ holds, with zero scancode and
     * modifiers.
     */
    private static void esc(TestGame t) {
        t.game.minecraft.f_91080_.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
    }

    @Test
    void deathScreenLocksThenRespawnsAtTheGrave() {
        TestGame t = new TestGame();
        ServerPlayer dead = t.player();
        // Dying at 4 64 4 with three diamonds leaves a grave there, so the screen prints its
        // position; the test without items shows the no-grave text instead.
        String out = t.run("give minecraft:diamond 3", "tp 4 64 4", "die");
        assertTrue(out.contains("[screen] DeathScreen\n  You Died\n"), out);
        assertTrue(out.contains("Steve was killed") && out.contains("Your grave: 4, 64, 4"), out);
        assertTrue(out.contains("Choices unlock in 3.0s"), out);
        assertTrue(out.contains("[Respawn at Grave (disabled)] [Accept Fate (disabled)] [Quit to Menu (disabled)]"), out);
        // Escape while the choices are locked leaves the death screen in place.
        esc(t);
        assertInstanceOf(DeathScreen.class, t.game.minecraft.f_91080_);
        // The default delay is 3.0 s, or 60 ticks; after 59 of them one tick (0.05 s) is left,
        // printed as 0.1s, and the buttons stay disabled until the 60th tick.
        out = t.run("tick 59", "screen");
        assertTrue(out.contains("Choices unlock in 0.1s") && out.contains("[Accept Fate (disabled)]"), out);
        out = t.run("tick", "screen");
        assertTrue(out.contains("[Respawn at Grave] [Accept Fate] [Quit to Menu]"), out);
        assertFalse(out.contains("unlock"), out);
        StandInNetwork.clearDelivered();
        out = t.run("click Respawn at Grave");
        assertTrue(out.contains("[chat] You wake beside your grave.") && out.contains("[screen] none"), out);
        assertTrue(sent().stream().anyMatch(m -> m instanceof DeathChoicePacket p && p.choice() == DeathChoice.RESPAWN_AT_GRAVE));
        // Respawning yields a new ServerPlayer, so the old reference is stale and t.player() is
        // read again for each later check.
        assertNotSame(dead, t.player());
        assertTrue(t.player().m_6084_());
        // The player wakes at the centre of the block one step toward negative z from the grave at
        // 4, 64, 4, not on the grave block itself.
        assertEquals(new Vec3(4.5, 64, 3.5), t.player().m_20182_());
        assertFalse(PlayerDeathData.hasPendingDeath(t.player()));
    }

    @Test
    void withoutAGraveOnlyAcceptFateAndQuitUnlock() {
        TestGame t = new TestGame();
        // A 1-second delay means 20 ticks unlock the buttons; the finally block restores the 3.0
        // default that the first test's countdown relies on.
        ModConfig.COMMON.deathScreenDelaySeconds.set(1.0);
        try {
            String out = t.run("die", "tick 20", "screen");
            // "unlock in 1.0s" comes from the screen printed at the moment of death, since run
            // returns text from all three lines.
            assertTrue(out.contains("You have no grave.") && out.contains("unlock in 1.0s"), out);
            // Without a grave, Respawn at Grave stays disabled even after the delay ends.
            assertTrue(out.contains("[Respawn at Grave (disabled)] [Accept Fate] [Quit to Menu]"), out);
            StandInNetwork.clearDelivered();
            out = t.run("click Accept Fate");
            assertTrue(out.contains("[screen] none"), out);
            assertTrue(sent().stream().anyMatch(m -> m instanceof DeathChoicePacket p && p.choice() == DeathChoice.ACCEPT_FATE));
            assertTrue(t.player().m_6084_());

            StandInNetwork.clearDelivered();
            // Quit to Menu sends no DeathChoicePacket; it leaves f_91073_ null with a TitleScreen
            // showing.
            t.run("die", "tick 20", "click Quit to Menu");
            assertInstanceOf(TitleScreen.class, t.game.minecraft.f_91080_);
            assertNull(t.game.minecraft.f_91073_);
            assertFalse(sent().stream().anyMatch(m -> m instanceof DeathChoicePacket));
        } finally {
            ModConfig.COMMON.deathScreenDelaySeconds.set(3.0);
        }
    }

    @Test
    void godChoiceCardsLeadToDetailAndBack() {
        TestGame t = new TestGame();
        String out = t.run("give deathreaper:obelisk", "place 3 64 0", "use 3 64 0");
        assertTrue(out.contains("[screen] GodChoiceScreen\n  Choose Your God\n  Tolik\n  Akakiy\n  Gosha\n  Patsanoid\n"
                + "  Zhulya\n  Sator\n  Kolbasa\n  Edgar\n"), out);
        // Each card opens its own detail screen, and Back returns to the choice screen rather than
        // closing the GUI.
        for (String god : List.of("Tolik", "Akakiy", "Gosha", "Patsanoid", "Zhulya", "Sator", "Kolbasa", "Edgar")) {
            out = t.run("click " + god);
            assertTrue(out.contains("[screen] GodDetailScreen\n  " + god + "\n") && out.contains("[Pledge] [Back]"), out);
            t.run("click Back");
            assertInstanceOf(GodChoiceScreen.class, t.game.minecraft.f_91080_);
        }
        t.run("click Sator");
        // The first Escape on a detail screen goes back to the choice screen; the second one
        // clears f_91080_.
        esc(t);
        assertInstanceOf(GodChoiceScreen.class, t.game.minecraft.f_91080_);
        esc(t);
        assertNull(t.game.minecraft.f_91080_);

        t.run("use 3 64 0", "click Edgar");
        StandInNetwork.clearDelivered();
        // The reference is taken before the click because Pledge closes the screen; the first
        // widget's f_93623_ turning false and a single GodPledgePacket show that the pledge is
        // sent only once.
        GodDetailScreen detail = (GodDetailScreen) t.game.minecraft.f_91080_;
        out = t.run("click Pledge");
        assertFalse(detail.widgets().get(0).f_93623_);
        assertEquals(1, sent().stream().filter(m -> m instanceof GodPledgePacket).count());
        assertTrue(out.contains("You are now sworn to Edgar.") && out.contains("[screen] none"), out);
    }

    @Test
    void shrineShowsStandingOfferingAndTheSidePanelOnAWideWindow() {
        TestGame t = new TestGame();
        String out = t.run("give deathreaper:obelisk", "place 3 64 0", "/deathreaper god set tolik",
                "give minecraft:raw_iron 5", "use 3 64 0");
        // Faith starts at 25 here and the next rank needs 225 more, so it sits at 25 + 225 = 250.
        assertTrue(out.contains("[screen] ShrineScreen\n  Tolik\n  The Stone Heart\n  Rank I: Novice\n  Faith: 25\n"
                + "  225 more faith to reach\n"), out);
        assertTrue(out.contains("Place an item") && out.contains("[Offer (disabled)]"), out);
        assertFalse(out.contains("Ability"), out);
        // After shift 28 the offering is worth 60 and Offer becomes enabled; before it, the empty
        // slot keeps Offer disabled.
        out = t.run("shift 28");
        assertTrue(out.contains("Worth 60") && out.contains("Favoured:") && out.contains("[Offer]\n"), out);
        out = t.run("click Offer");
        // The accepted offering adds exactly its shown worth, 25 + 60 = 85, and Offer disables
        // again afterwards.
        assertTrue(out.contains("Offering accepted: +60 faith") && out.contains("Faith: 85")
                && out.contains("[Offer (disabled)]"), out);

        // At the default 427 by 240 the ability panel is absent, as checked above; at 560 by 320
        // it appears, and the finally block restores the default size for later tests.
        t.game.minecraft.setGuiSize(560, 320);
        try {
            out = t.run("screen");
            assertTrue(out.contains("  Ability\n  Stone Sight\n  Press G to use\n  Cooldown: ") && out.contains("Unlocks at rank IV"), out);
            assertTrue(out.contains("Gifts"), out);
            // Faith of 100000 is past the top rank, so "Highest rank reached." replaces the
            // next-rank unlock line.
            out = t.run("/deathreaper faith set 100000", "screen");
            assertTrue(out.contains("Highest rank reached.") && !out.contains("Unlocks at"), out);
        } finally {
            t.game.minecraft.setGuiSize(427, 240);
        }
    }
}
