/*
 * Scripts a game through death and the death screen to check two choice paths. With grave
 * respawning switched off in the common config, the grave button is refused on screen and as a
 * packet sent directly, and accepting fate still leaves the player at the column centre at 0, 64,
 * 0 rather than the death spot. Quitting to the title screen while dead and then rejoining must
 * bring the death screen back. The config flag lives in shared static state, so it is put back in
 * a finally block.
 */
package com.example.deathreaper.grave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.client.screen.DeathScreen;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.death.DeathChoice;
import com.example.deathreaper.death.PlayerDeathData;
import com.example.deathreaper.network.DeathChoicePacket;
import com.example.deathreaper.network.NetworkHandler;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Issue 6 items 3 and 4: accepting fate, a refused grave respawn and a rejoin while dead. */
class GraveChoiceTest {

    @Test
    void acceptFateKeepsTheVanillaSpawnAndARefusedGraveRespawnSpendsNoChoice() {
        ModConfig.COMMON.allowGraveRespawn.set(false);
        try {
            TestGame t = new TestGame();
            t.run("give minecraft:diamond 5", "tp 4 64 4", "die", "tick 60");
            assertTrue(t.run("click Respawn at Grave").contains("error: the button is disabled"));
            // The packet goes straight past the disabled button; it must not lock the choice, or
            // the Accept Fate click below would be refused.
            NetworkHandler.sendToServer(new DeathChoicePacket(DeathChoice.RESPAWN_AT_GRAVE));
            assertFalse(PlayerDeathData.isChoiceLocked(t.player()));
            String out = t.run("click Accept Fate");
            assertFalse(out.contains("wake beside"), out);
            // The expected point is 0.5, 64, 0.5, not the 4, 64, 4 the player was teleported to
            // before dying.
            assertEquals(new Vec3(0.5, 64, 0.5), t.player().m_20182_());
        } finally {
            ModConfig.COMMON.allowGraveRespawn.set(true);
        }
    }

    @Test
    void aPlayerWhoRejoinsWhileDeadGetsTheDeathScreenAgain() {
        TestGame t = new TestGame();
        // The player leaves before making any choice, so the server still holds them as dead when
        // they rejoin.
        t.run("give minecraft:diamond 5", "die", "tick 60", "click Quit to Menu");
        assertInstanceOf(TitleScreen.class, t.game.minecraft.f_91080_);
        t.run("rejoin", "tick");
        assertInstanceOf(DeathScreen.class, t.game.minecraft.f_91080_);
    }
}
