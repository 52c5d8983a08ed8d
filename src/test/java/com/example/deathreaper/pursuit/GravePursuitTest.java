package com.example.deathreaper.pursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.registry.ModEffects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Looting your own grave after a death gives Death Pursuit as the config and the gods say. */
class GravePursuitTest {

    /**
     * These settings are shared, so they are reset after every test, whether it passes or fails.
     */
    @AfterEach
    void restore() {
        ModConfig.COMMON.deathPursuitDuration.set(120);
        ModConfig.COMMON.deathPursuitAmplifier.set(0);
        ModConfig.COMMON.applyPursuitOnAcceptFate.set(false);
    }

    /** Dies with something in the pack, takes the choice, walks to the grave and loots it. */
    private static String dieAndLoot(TestGame t, String choice) {
        // The player dies standing at 0 64 0, so that is where the grave is.
        return t.run("give minecraft:dirt 5", "die", "tick 70", "click " + choice, "use 0 64 0");
    }

    @Test
    void graveRespawnLootCursesForTheConfiguredTime() {
        TestGame t = new TestGame();
        ModConfig.COMMON.deathPursuitDuration.set(30);
        ModConfig.COMMON.deathPursuitAmplifier.set(2);
        String out = dieAndLoot(t, "Respawn at Grave");
        assertTrue(out.contains("[chat] Death is hunting you."), out);
        MobEffectInstance curse = t.player().m_21124_(ModEffects.DEATH_PURSUIT.get());
        // 30 seconds is 600 ticks at 20 per second. The amplifier is the configured 2.
        assertEquals(600, curse.m_19557_());
        assertEquals(2, curse.m_19564_());
        assertEquals(MobEffectCategory.HARMFUL, curse.m_19544_().m_19483_());

        // The curse ticks down and ends on its own.
        t.game.tick(100);
        // 100 ticks later 500 remain. After 500 more the effect is gone.
        assertEquals(500, t.player().m_21124_(ModEffects.DEATH_PURSUIT.get()).m_19557_());
        t.game.tick(500);
        assertNull(t.player().m_21124_(ModEffects.DEATH_PURSUIT.get()));
    }

    @Test
    void acceptFateAndKolbasasSwornAreSpared() {
        TestGame t = new TestGame();
        String out = dieAndLoot(t, "Accept Fate");
        assertTrue(out.contains("Your items are restored."), out);
        assertFalse(out.contains("Death is hunting you."), out);
        assertFalse(t.player().m_21023_(ModEffects.DEATH_PURSUIT.get()));

        // The config can curse accepting fate too.
        ModConfig.COMMON.applyPursuitOnAcceptFate.set(true);
        // A fresh game, so the curse from the previous case cannot carry over.
        t = new TestGame();
        assertTrue(dieAndLoot(t, "Accept Fate").contains("Death is hunting you."));

        // Kolbasa's sworn are never cursed, the grave they rise at neither, even once the oath is gone.
        t = new TestGame();
        t.run("/deathreaper god set kolbasa", "give minecraft:dirt 5", "die", "tick 70", "click Respawn at Grave");
        // The god is reset before looting. The grave keeps the god sworn at death.
        out = t.run("/deathreaper god reset", "use 0 64 0");
        assertTrue(out.contains("Your items are restored."), out);
        assertFalse(t.player().m_21023_(ModEffects.DEATH_PURSUIT.get()), out);
    }
}
