/*
 * Checks how the client sees mod state: grave loot feedback packets, Stone Sight ore highlights
 * and the grave marker in ClientPowerState, block entity renderers near and far, veiled players
 * left out of rendering, client dig speed and harvest matching the server's, and god state that
 * arrives on rejoin. The frame helper renders one frame and asserts that depth testing is still on
 * and that no batch stays open for the overlay's render type.
 */
package com.example.deathreaper.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.god.God;
import com.example.deathreaper.grave.GraveLootResult;
import com.example.deathreaper.network.GraveInteractionPacket;
import com.example.deathreaper.registry.ModBlockEntities;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.network.StandInNetwork;

import org.junit.jupiter.api.Test;

class ClientWorldTest {

    /**
     * Maps each GraveInteractionPacket delivered since the last clear to its result, in the order
     * delivered() lists them.
     */
    private static List<GraveLootResult> lootFeedback() {
        return StandInNetwork.delivered().stream().map(StandInNetwork.Delivery::message)
                .filter(m -> m instanceof GraveInteractionPacket).map(m -> ((GraveInteractionPacket) m).result()).toList();
    }

    /** Renders one frame and checks the overlay left the render state as it found it. */
    private static void frame(TestGame t) {
        t.game.minecraft.renderFrame();
        assertTrue(RenderSystem.isDepthTestEnabled());
        assertFalse(t.game.minecraft.m_91269_().m_110104_().hasOpenBatch(RenderType.m_110504_()));
    }

    @Test
    void graveLootFeedbackTellsFullFromPartial() {
        TestGame t = new TestGame();
        StandInNetwork.clearDelivered();
        // The first grave holds three diamonds and is emptied in full; the second round adds 2304
        // dirt, 36 stacks of 64, filling the 36 main slots so the second grave can only be taken
        // in part.
        String out = t.run("give minecraft:diamond 3", "die", "tick 60", "click Accept Fate", "use 0 64 0",
                "die", "tick 60", "click Accept Fate", "give minecraft:dirt 2304", "use 0 64 0");
        assertFalse(out.contains("error"), out);
        assertEquals(List.of(GraveLootResult.FULL, GraveLootResult.PARTIAL), lootFeedback());
    }

    @Test
    void stoneSightOresAndGraveBeaconAreShownByTheOverlay() {
        TestGame t = new TestGame();
        // At faith 100000 the ability is unlocked, and the iron ore at 2 62 2 is the only ore
        // placed, so it is the only highlight.
        t.run("/deathreaper god set tolik", "/deathreaper faith set 100000", "setblock 2 62 2 minecraft:iron_ore",
                "key ability");
        assertEquals(List.of(new BlockPos(2, 62, 2)), ClientPowerState.ores());
        frame(t);
        // The highlight survives 400 ticks and is gone after the 401st.
        t.run("tick 400");
        assertEquals(1, ClientPowerState.ores().size());
        t.run("tick");
        assertTrue(ClientPowerState.ores().isEmpty());

        // Kolbasa's marker points at the grave left at 0 64 0 by the death at spawn; the 40 ticks
        // give it a refresh after respawning.
        t.run("/deathreaper god set kolbasa", "give minecraft:diamond", "die", "tick 60", "click Accept Fate", "tick 40");
        assertEquals(new BlockPos(0, 64, 0), ClientPowerState.graveMarker());
        frame(t);
        // Once the grave is looted, the next refresh drops the marker.
        t.run("use 0 64 0", "tick 40");
        assertNull(ClientPowerState.graveMarker());
    }

    @Test
    void obeliskAndGraveRenderHeadlessNearAndFar() {
        TestGame t = new TestGame();
        // Renderers must be registered for both the obelisk and the player grave block entity
        // types before frames that include them are drawn.
        assertTrue(EntityRenderersEvent.RegisterRenderers.blockEntityRenderers().keySet()
                .containsAll(List.of(ModBlockEntities.OBELISK.get(), ModBlockEntities.PLAYER_GRAVE.get())));
        t.run("give deathreaper:obelisk", "place 3 64 0", "give minecraft:diamond", "die", "tick 60", "click Accept Fate");
        // Frames are drawn 5, 30 and 60 blocks out, the last with Tolik's overlay on, and each
        // step must print no error.
        for (String line : List.of("tp 0 64 5", "tp 0 64 30", "/deathreaper god set tolik", "tp 0 64 60")) {
            assertFalse(t.run(line, "tick").contains("error"));
            frame(t);
        }
    }

    @Test
    void veiledPlayersAreNotRendered() {
        TestGame t = new TestGame();
        // Alex is a second player sworn to Edgar at time 18000; the first frame shows Alex being
        // rendered before any veil.
        t.run("as Alex tp 3.5 64 3.5", "/deathreaper god set edgar Alex", "time 18000", "tick");
        ServerPlayer alex = t.game.player("Alex");
        t.game.minecraft.renderFrame();
        assertTrue(t.game.minecraft.renderedEntities().contains(alex));
        // Sneaking sets the veil on the client and removes Alex from the rendered entities;
        // sneaking off brings Alex back on the next frame.
        t.run("as Alex sneak on", "tick");
        assertTrue(ClientPowerState.isVeiled(alex.m_20148_()));
        frame(t);
        assertFalse(t.game.minecraft.renderedEntities().contains(alex));
        t.run("as Alex sneak off", "tick");
        t.game.minecraft.renderFrame();
        assertTrue(t.game.minecraft.renderedEntities().contains(alex));
    }

    @Test
    void clientBreakSpeedAndHarvestFollowTheGodAsOnTheServer() {
        TestGame t = new TestGame();
        t.run("give minecraft:wooden_pickaxe", "setblock 2 64 2 minecraft:iron_ore", "tick");
        var state = t.player().m_9236_().m_8055_(new BlockPos(2, 64, 2));
        var local = t.game.minecraft.f_91074_;
        float vanilla = local.getDigSpeed(state, new BlockPos(2, 64, 2));
        // A wooden pickaxe gives m_36298_ false on iron ore; after swearing to Zhulya the client's
        // dig speed rises and both dig speed and m_36298_ equal the server player's values.
        assertFalse(local.m_36298_(state));
        t.run("/deathreaper god set zhulya", "tick");
        float client = local.getDigSpeed(state, new BlockPos(2, 64, 2));
        assertTrue(client > vanilla, client + " vs " + vanilla);
        assertEquals(t.player().getDigSpeed(state, new BlockPos(2, 64, 2)), client);
        assertTrue(local.m_36298_(state));
        assertEquals(t.player().m_36298_(state), local.m_36298_(state));
    }

    @Test
    void aPledgedPlayerWhoJoinsHasTheGodOnTheClient() {
        TestGame first = new TestGame();
        first.run("/deathreaper god set tolik", "/deathreaper faith set 900");
        // The persistent data saved from the first game's player is copied into a new game's
        // player; ClientGodState is null beforehand, so Tolik and faith 900 reach the client only
        // through the rejoin.
        CompoundTag saved = first.player().getPersistentData().m_6426_();
        TestGame t = new TestGame();
        assertNull(ClientGodState.god());
        t.player().getPersistentData().m_128391_(saved);
        t.run("rejoin");
        assertEquals(God.TOLIK, ClientGodState.god());
        assertEquals(900, ClientGodState.faith());
    }
}
