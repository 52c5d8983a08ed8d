package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

/** Akakiy: home in the Nether; fire, soul ground, nether mobs, rejection and the hearth; Dash and last stand. */
class AkakiyTest {

    /**
     * Reads the entity id from the summon output and looks the mob up in the player's level.
     */
    private static Mob mob(TestGame t, String summoned) {
        return (Mob) t.player().m_9236_().m_6815_(Integer.parseInt(summoned.replaceAll("(?s).*with id (\\d+).*", "$1")));
    }

    @Test
    void passivesInTheNetherAndRejectionAway() {
        TestGame t = new TestGame();
        t.run("/deathreaper god set akakiy", "/deathreaper faith set 1000", "tp 0 64 0 minecraft:the_nether",
                "setblock 0 63 0 minecraft:soul_sand", "tick");
        ServerPlayer p = t.player();
        assertEquals(1, p.m_21124_(MobEffects.f_19596_).m_19564_());
        assertNotNull(p.m_21124_(MobEffects.f_19607_));
        assertNotNull(p.m_21124_(MobEffects.f_19611_));
        // Off soul ground, Speed I at home once the Speed II runs out.
        t.run("setblock 0 63 0 minecraft:netherrack", "tick 101");
        assertEquals(0, p.m_21124_(MobEffects.f_19596_).m_19564_());

        // Fire does not touch him; a blaze will not take him as its target.
        t.run("damage 6 minecraft:in_fire", "damage 6 minecraft:lava");
        assertEquals(20.0F, p.m_21223_());
        Mob blaze = mob(t, t.run("summon minecraft:blaze 3 64 0"));
        blaze.m_6710_(p);
        assertNull(blaze.m_5448_());
        // His blows set alight: 45% a blow at tier 3.
        Mob zombie = mob(t, t.run("summon minecraft:zombie 1 64 0"));
        // At 45% a blow, 20 blows all failing has odds of 0.55^20, about 6 in a million.
        for (int i = 0; i < 20 && !zombie.m_6060_(); i++) {
            t.run("attack " + zombie.m_19879_());
        }
        assertTrue(zombie.m_6060_());

        // Away (tier 3: 18000 ticks of grace, counted twice in the rain) rejection sets in; a hearth resets it.
        t.run("tp 0 64 0 minecraft:overworld", "weather rain", "tick 9000");
        assertNull(p.m_21124_(MobEffects.f_19611_));
        assertNull(p.m_21124_(MobEffects.f_19596_));
        assertNull(p.m_21124_(MobEffects.f_19613_));
        t.run("tick");
        assertNotNull(p.m_21124_(MobEffects.f_19613_));
        // The campfire clears rejection within 600 ticks.
        String out = t.run("setblock 2 64 0 minecraft:campfire", "tick 600");
        assertTrue(out.contains("The fire's warmth eases the Nether's call."), out);
        assertNull(p.m_21124_(MobEffects.f_19613_));
    }

    @Test
    void dashThroughTheKeyAndLastStandAtHome() {
        TestGame t = new TestGame();
        t.run("/deathreaper god set akakiy", "/deathreaper faith set 12000", "tp 0 64 0 minecraft:the_nether",
                "setblock 0 63 0 minecraft:netherrack");
        Mob zombie = mob(t, t.run("summon minecraft:zombie 4 64 0"));
        ServerPlayer p = t.player();
        // 12000 faith puts him at tier 5, which both Dash and the last stand need.
        String out = t.run("key ability");
        assertTrue(out.contains("You dash through fire!"), out);
        assertTrue(zombie.m_6060_());
        assertTrue(p.m_20184_().f_82480_ >= 0.25);
        // A press one tick later reports the 30 s cooldown.
        assertTrue(t.run("tick", "key ability").contains("Ability ready in 30 s"));

        // At tier 5 at home a deadly blow leaves him at one health, once.
        out = t.run("damage 100 minecraft:generic");
        assertTrue(out.contains("You rise from your ashes!"), out);
        assertEquals(1.0F, p.m_21223_());
        assertTrue(p.m_6084_());
        assertFalse(p.m_21124_(MobEffects.f_19607_).m_19571_());
        // The last stand works once; the second deadly blow kills him.
        assertFalse(t.run("damage 100 minecraft:generic").contains("ashes"));
        assertFalse(p.m_6084_());
    }
}
