/*
 * Checks the Sator god in a TestGame. The first test turns on rain at faith 12000 and checks the
 * granted effects, the faith rate, the immunities, the hover and crit lightning, then puts stone
 * overhead to show the effects lost. The second uses the ability key at faith 4000 for one aimed
 * bolt, then at 12000 beside an obelisk for a storm. Lightning is found by counting LightningBolt
 * entities in the level, so each check relies on which bolts exist at that moment.
 */
package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.god.power.GodPowers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

/** Sator: home under open sky; rain graces, no falls or lightning, bolts on crits; Discharge and the storm. */
class SatorTest {

    /**
     * Counts every lightning bolt now in the player's level; used as a yes-or-no stop for the crit
     * loop and as a zero check after the storm.
     */
    private static long bolts(ServerPlayer p) {
        return p.m_9236_().allEntities().stream().filter(e -> e instanceof LightningBolt).count();
    }

    @Test
    void passivesInTheRainAndUnderARoof() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set sator", "/deathreaper faith set 12000", "weather rain", "tick");
        // Amplifier 1 means the level II effect at rank V in the rain.
        assertEquals(1, p.m_21124_(MobEffects.f_19596_).m_19564_());
        assertNotNull(p.m_21124_(MobEffects.f_19603_));
        assertNotNull(p.m_21124_(MobEffects.f_19600_));
        // The rate is 2.0 under open sky in rain, against the 0.5 read once roofed below.
        assertEquals(2.0, GodPowers.faithRate(p), 1e-9);

        // No fall damage, no lightning damage.
        p.m_142535_(12.0F, 1.0F, p.m_269291_().m_268989_());
        t.run("damage 6 minecraft:lightning_bolt");
        // Neither the 12-block fall nor the 6-point lightning hit takes anything from the full 20
        // health.
        assertEquals(20.0F, p.m_21223_());

        // Sneaking in midair he floats; a falling hit in the rain calls bolts onto its target.
        t.run("sneak on", "tp 0 70 0", "tick");
        assertNotNull(p.m_21124_(MobEffects.f_19591_));
        String out = t.run("sneak off", "summon minecraft:zombie 1 70 1");
        Mob zombie = (Mob) p.m_9236_().m_6815_(Integer.parseInt(out.replaceAll("(?s).*id (\\d+).*", "$1")));
        // Crits are rolled, so up to 30 attacks are tried. Before each one the player's fall value
        // is set to 1 so that the hit counts as falling, and the zombie is refilled to 20 so it
        // survives. The loop stops at the first bolt.
        for (int i = 0; i < 30 && bolts(p) == 0; i++) {
            p.f_19789_ = 1.0F;
            zombie.m_21153_(20.0F);
            t.run("attack " + zombie.m_19879_());
        }
        // The first bolt must stand on the zombie's block at 1 70 1.
        assertEquals(new BlockPos(1, 70, 1), p.m_9236_().allEntities().stream()
                .filter(e -> e instanceof LightningBolt).findFirst().orElseThrow().m_20183_());

        // Under a roof he is away: the graces go and faith comes at half.
        t.run("setblock 0 73 0 minecraft:stone", "tick");
        assertNull(p.m_21124_(MobEffects.f_19596_));
        assertNull(p.m_21124_(MobEffects.f_19603_));
        assertEquals(0.5, GodPowers.faithRate(p), 1e-9);
    }

    @Test
    void dischargeAndStormThroughTheKey() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        // The stone at 0 66 0 covers the player at the origin, so the first press is refused.
        t.run("/deathreaper god set sator", "/deathreaper faith set 4000", "setblock 0 66 0 minecraft:stone");
        assertTrue(t.run("key ability").contains("You need open sky above you."));
        t.run("setblock 0 66 0 minecraft:air", "setblock 0 65 6 minecraft:stone");
        assertTrue(t.run("key ability").contains("Lightning strikes!"));
        // With that stone gone, the bolt must land at the stone placed at 0 65 6.
        assertEquals(new BlockPos(0, 65, 6), p.m_9236_().allEntities().stream()
                .filter(e -> e instanceof LightningBolt).findFirst().orElseThrow().m_20183_());
        assertTrue(t.run("key ability").contains("Ability ready in 60 s"));

        // At rank V beside an obelisk the key calls a storm instead.
        t.run("/deathreaper faith set 12000", "give deathreaper:obelisk", "place 3 64 0", "tick 1200");
        assertTrue(t.run("key ability").contains("A storm gathers at your call!"));
        assertTrue(p.m_9236_().m_46470_());
        // A count of 0 shows that the storm strikes nothing at the call and that the Discharge's
        // earlier bolt is gone.
        assertEquals(0, bolts(p));
    }
}
