/*
 * Exercises rules common to the gods through TestGame commands and direct calls. It covers the
 * faith bounds of each rank tier, each god's domain test, how Grace is renewed without touching
 * effects from elsewhere, the two config switches, and faith from the obelisk and from kills. Two
 * tests flip ModConfig switches in place. Those values are shared by every test in the run, so the
 * AfterEach hook turns both back on even when an assertion fails. Drops and summoned mobs are
 * found by scanning or looking up entities in the player's level.
 */
package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.power.Domain;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Rules the four gods share: ranks, domains, Grace, the config switches, faith rates and deeds. */
class SharedRulesTest {

    @AfterEach
    void restore() {
        ModConfig.COMMON.godPowersEnabled.set(true);
        ModConfig.COMMON.godPrices.set(true);
    }

    /**
     * Uses the same id-from-reply lookup as the other tests; a LivingEntity cast is enough because
     * only health and id are used.
     */
    private static LivingEntity summon(TestGame t, String line) {
        return (LivingEntity) t.player().m_9236_().m_6815_(Integer.parseInt(t.run(line).replaceAll("(?s).*with id (\\d+).*", "$1")));
    }

    /**
     * Counts item entities rather than stack sizes, so a stack of two counts as one drop.
     */
    private static long drops(ServerPlayer p) {
        return p.m_9236_().allEntities().stream().filter(e -> e instanceof ItemEntity).count();
    }

    @Test
    void rankTiersGateTheAbilityKey() {
        // Pairs of faith and expected tier on each side of every threshold: 250, 1000, 4000 and
        // 12000 open tiers 2 to 5, and 0.1 below each stays one tier lower.
        double[][] bounds = {{249.9, 1}, {250, 2}, {999.9, 2}, {1000, 3}, {3999.9, 3}, {4000, 4}, {11999.9, 4}, {12000, 5}};
        for (double[] b : bounds) {
            assertEquals((int) b[1], GodRank.forFaith(b[0]).tier(), "faith " + b[0]);
        }
        TestGame t = new TestGame();
        // At 3999.9 the tier is still 3, so the key names rank IV; at exactly 4000 Tolik's Stone
        // Sight fires.
        String out = t.run("/deathreaper god set tolik", "/deathreaper faith set 3999.9", "key ability");
        assertTrue(out.contains("Your god's ability unlocks at rank IV."), out);
        assertTrue(t.run("/deathreaper faith set 4000", "key ability").contains("Stone Sight"));
    }

    @Test
    void domainsOfTheFourGods() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set tolik");
        // At the surface Tolik is away, and a second column at 20 20 gives a different answer at
        // nearby heights: y 62 is home at the origin but y 60 is away there, so his home depends
        // on more than height alone.
        assertFalse(Domain.isHome(p));
        t.run("tp 0 62 0");
        assertTrue(Domain.isHome(p, God.TOLIK));
        t.run("tp 20 60 20");
        assertFalse(Domain.isHome(p, God.TOLIK));
        t.run("tp 20 47 20");
        assertTrue(Domain.isHome(p, God.TOLIK));

        assertFalse(Domain.isHome(p, God.AKAKIY));
        assertFalse(Domain.isHome(p, God.GOSHA));
        assertFalse(Domain.isHome(p, God.PATSANOID));
        // The Nether is Akakiy's home. Rain makes the overworld surface Gosha's, but at 0 62 0 he
        // is away until water fills the player's block.
        t.run("tp 0 64 0 minecraft:the_nether");
        assertTrue(Domain.isHome(p, God.AKAKIY));
        t.run("tp 0 64 0 minecraft:overworld", "weather rain");
        assertTrue(Domain.isHome(p, God.GOSHA));
        t.run("tp 0 62 0");
        assertFalse(Domain.isHome(p, God.GOSHA));
        t.run("setblock 0 62 0 minecraft:water");
        assertTrue(Domain.isHome(p, God.GOSHA));

        LivingEntity zombie = summon(t, "summon minecraft:zombie 1 62 0");
        // One attack makes Patsanoid's home true; after 161 ticks with no fighting it is false
        // again.
        t.run("/deathreaper god set patsanoid", "attack " + zombie.m_19879_());
        assertTrue(Domain.isHome(p));
        t.run("tick 161");
        assertFalse(Domain.isHome(p, God.PATSANOID));
    }

    @Test
    void graceRenewsItsOwnAndLeavesOthers() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        // At y 30 Tolik's Grace is Haste at amplifier 0, and after 60 more ticks it still has over
        // 50 left, so it is being renewed while he stays home.
        t.run("/deathreaper god set tolik", "tp 0 30 0", "tick");
        assertEquals(0, p.m_21124_(MobEffects.f_19598_).m_19564_());
        t.run("tick 60");
        assertTrue(p.m_21124_(MobEffects.f_19598_).m_19557_() > 50);
        // A potion's Night Vision and a beacon's Haste II are not his to take.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000, 0));
        // A stronger Haste II from elsewhere takes the Grace's place and survives leaving home at
        // amplifier 1. It ends only when its own 1000 ticks run out, and the Night Vision is never
        // touched.
        p.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 1000, 1));
        t.run("tick", "tp 0 64 0", "tick");
        assertEquals(1, p.m_21124_(MobEffects.f_19598_).m_19564_());
        assertNotNull(p.m_21124_(MobEffects.f_19611_));
        t.run("tick 1000");
        assertNull(p.m_21124_(MobEffects.f_19598_));
    }

    @Test
    void powersOffGiveNoPowerNoAbilityNoDeeds() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        // Powers go off before the god is set, so the first tick gives no effect at all.
        ModConfig.COMMON.godPowersEnabled.set(false);
        t.run("/deathreaper god set tolik", "/deathreaper faith set 12000", "tp 0 30 0", "setblock 0 29 0 minecraft:stone",
                "give minecraft:iron_pickaxe", "setblock 1 30 0 minecraft:iron_ore", "setblock 2 30 0 minecraft:iron_ore", "tick");
        assertTrue(p.m_21220_().isEmpty());
        t.run("break 1 30 0");
        // One ore gives one drop, with no vein and no bonus roll, faith stays at exactly 12000
        // with no deed, and the key prints nothing; turning powers back on restores the key with
        // no other setup.
        assertEquals(1, drops(p));
        assertEquals(12000.0, GodData.getFaith(p));
        assertEquals("", t.run("key ability"));
        ModConfig.COMMON.godPowersEnabled.set(true);
        assertTrue(t.run("key ability").contains("Stone Sight"));
    }

    @Test
    void pricesOffChargeNothing() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set tolik", "tick");
        // With prices on, this attribute reads 0.092 for Tolik; one tick after prices go off it
        // reads 0.1.
        assertEquals(0.092, p.m_21133_(Attributes.f_22279_), 1e-9);
        ModConfig.COMMON.godPrices.set(false);
        t.run("tick", "give minecraft:iron_pickaxe", "tp 0 90 0", "setblock 0 89 0 minecraft:stone",
                "setblock 1 90 0 minecraft:iron_ore", "break 1 90 0");
        assertEquals(0.1, p.m_21133_(Attributes.f_22279_), 1e-9);
        // Off the roof's silence: the bonus roll runs high in the open too.
        assertEquals(2, drops(p));

        // 6001 ticks pass the 6000-tick hunger threshold, yet with prices off no weakness comes.
        t.run("/deathreaper god set patsanoid", "tick 6001");
        assertNull(p.m_21124_(MobEffects.f_19613_));
    }

    @Test
    void faithRatesAndDeeds() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set akakiy", "tp 0 64 0 minecraft:the_nether");
        // A 3 by 3 netherrack floor from x 2 to 4 and z -1 to 1 gives the obelisk at 3 64 0 solid
        // ground in the Nether.
        for (int x = 2; x <= 4; x++) {
            for (int z = -1; z <= 1; z++) {
                t.run("setblock " + x + " 63 " + z + " minecraft:netherrack");
            }
        }
        t.run("give deathreaper:obelisk", "place 3 64 0", "use 3 64 0", "close");
        // Placing, using and closing the obelisk at home in the Nether yields exactly 50 faith for
        // Akakiy.
        assertEquals(50.0, GodData.getFaith(p), 1e-9);

        // Patsanoid: 1 for a plain kill, 3 for a strong one, 25 for a boss.
        t.run("/deathreaper god set patsanoid");
        GodData.setFaith(p, 0);
        for (String mob : new String[] {"zombie", "iron_golem", "wither"}) {
            LivingEntity victim = summon(t, "summon minecraft:" + mob + " 1 64 0");
            // One health makes each single blow a kill, so from the zero set above the kills sum
            // to 1 + 3 + 25 = 29.
            victim.m_21153_(1.0F);
            t.run("attack " + victim.m_19879_());
        }
        assertEquals(29.0, GodData.getFaith(p), 1e-9);
    }
}
