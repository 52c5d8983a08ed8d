package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.client.ClientPowerState;
import com.example.deathreaper.registry.ModEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Kolbasa: home everywhere; friendly dead, no undead spawns, less healing, kept gear, grave powers; Muster. */
class KolbasaTest {

    /**
     * The greedy lead-in makes this capture the last "id N" in the output. If there is none, the
     * text stays as it was and parseInt throws.
     */
    private static Mob mob(TestGame t, String line) {
        String out = t.run(line);
        return (Mob) t.player().m_9236_().m_6815_(Integer.parseInt(out.replaceAll("(?s).*id (\\d+).*", "$1")));
    }

    @Test
    void passivesDeathAndSecondWind() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set kolbasa", "/deathreaper faith set 4000", "tick");
        // His price: two hearts of max health; healing comes at three quarters.
        assertEquals(16.0F, p.m_21233_());
        p.m_21153_(8.0F);
        // Healing at three quarters: 8 + 4 × 0.75 = 11.
        p.m_5634_(4.0F);
        assertEquals(11.0F, p.m_21223_());

        // No undead spawn beside him; one far off does, and still will not target him.
        assertTrue(t.run("summon minecraft:zombie 3 64 0").contains("unable to summon"));
        // At x 40 the zombie is far enough off to spawn, while at x 3 it is refused.
        Mob zombie = mob(t, "summon minecraft:zombie 40 64 0");
        zombie.m_6710_(p);
        assertNull(zombie.m_5448_());

        // Death: a deed of thirty faith, armour and main hand kept aside, the rest in a grave.
        t.run("give minecraft:iron_sword", "give minecraft:dirt", "give minecraft:iron_helmet", "hold 0");
        p.m_8061_(EquipmentSlot.HEAD, p.m_150109_().m_8016_(2));
        t.run("die", "tick 70");
        // The 4000 set above plus the thirty-faith death deed makes 4030.
        assertEquals(4030.0, GodData.getFaith(p), 1e-9);
        assertTrue(t.run("click Respawn at Grave", "tick 40").contains("Second wind"));
        // The player is fetched again because respawning puts a new ServerPlayer in place of p.
        ServerPlayer q = t.player();
        assertEquals("minecraft:iron_sword", ForgeRegistries.ITEMS.getKey(q.m_21205_().m_41720_()).toString());
        assertEquals("minecraft:iron_helmet", ForgeRegistries.ITEMS.getKey(q.m_6844_(EquipmentSlot.HEAD).m_41720_()).toString());
        assertNotNull(q.m_21124_(MobEffects.f_19606_));
        // The grave's marker reaches the client; its loot carries no Death Pursuit.
        assertEquals(new BlockPos(0, 64, 0), ClientPowerState.graveMarker());
        assertTrue(t.run("use 0 64 0", "tick", "inv").contains("minecraft:dirt"));
        assertNull(q.m_21124_(ModEffects.DEATH_PURSUIT.get()));

        // For the first moments of the second wind nothing at all targets him.
        Mob spider = mob(t, "summon minecraft:spider 3 64 0");
        spider.m_6710_(q);
        assertNull(spider.m_5448_());
        // After 200 ticks the second-wind shelter has lapsed, so the same targeting call now
        // holds.
        t.run("tick 200");
        spider.m_6710_(q);
        assertEquals(q, spider.m_5448_());

        // At rank V a killing blow is shrugged off once a day.
        t.run("/deathreaper faith set 12000");
        assertTrue(t.run("damage 100 minecraft:generic").contains("Not today."));
        // The 100-point blow leaves exactly 1 health. A second blow on the same day is not
        // shrugged off.
        assertEquals(1.0F, q.m_21223_());
        assertTrue(t.run("damage 100 minecraft:generic", "tick").contains("Reaper"));
    }

    @Test
    void musterThroughTheKey() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set kolbasa", "/deathreaper faith set 4000");
        Mob spider = mob(t, "summon minecraft:spider 40 64 0");
        Mob zombie = mob(t, "summon minecraft:zombie 30 64 0");
        // At x 32 he stands between the zombie at x 30 and the spider at x 40.
        t.run("tp 32 64 0");
        spider.m_6710_(p);
        // The damage is charged to the spider's id, so the spider counts as the one that hurt him
        // and becomes the zombie's mark.
        t.run("damage 2 minecraft:mob_attack " + spider.m_19879_());
        assertTrue(t.run("key ability").contains("The dead answer your call!"));
        assertEquals(spider, zombie.m_5448_());
        assertNotNull(zombie.m_21124_(MobEffects.f_19600_));
        assertNotNull(spider.m_21124_(MobEffects.f_19615_));
        assertEquals(1, p.m_21124_(MobEffects.f_19617_).m_19564_());
        // Pressing again at once is refused with the 60-second cooldown.
        assertTrue(t.run("key ability").contains("Ability ready in 60 s"));
    }
}
