package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.client.ClientPowerState;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;

/** Tolik: home underground; tools, ores, veins, falls and blasts; Stone Sight. */
class TolikTest {

    /**
     * Stack sizes of every item entity in the level are summed, whatever the item.
     */
    private static int rawIron(ServerPlayer p) {
        return p.m_9236_().allEntities().stream().filter(e -> e instanceof ItemEntity).mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    @Test
    void passivesAtHomeAndOnTheRoof() {
        TestGame t = new TestGame();
        t.run("/deathreaper god set tolik", "/deathreaper faith set 12000", "tp 0 30 0", "setblock 0 29 0 minecraft:stone", "give minecraft:iron_pickaxe",
                "setblock 1 30 0 minecraft:iron_ore", "setblock 2 30 0 minecraft:iron_ore",
                "setblock 3 31 1 minecraft:iron_ore", "setblock 5 31 1 minecraft:iron_ore", "setblock 0 30 1 minecraft:stone", "tick");
        ServerPlayer p = t.player();
        assertEquals(2, p.m_21124_(MobEffects.f_19598_).m_19564_());
        assertNotNull(p.m_21124_(MobEffects.f_19611_));
        assertNotNull(p.m_21124_(MobEffects.f_19606_));
        // Iron pickaxe (6) with Haste III (x1.6) and his x1.8 on iron ore (hardness 3, x30 for harvest);
        // plain rock at home breaks almost at once.
        assertEquals(6 * 1.6 * 1.8 / 3 / 30, p.f_8941_.breakProgress(new BlockPos(1, 30, 0)), 1e-4);
        // At home plain stone passes a whole block's progress in one tick.
        assertTrue(p.f_8941_.breakProgress(new BlockPos(0, 30, 1)) > 1.0F);

        // Vein mining at home: the origin, the face neighbour and the corner one go; two apart stays.
        t.run("break 1 30 0");
        // 3 31 1 is one step off 2 30 0 on all three axes and goes. 5 31 1 is two from it and
        // stays.
        assertTrue(p.m_9236_().m_8055_(new BlockPos(3, 31, 1)).m_60795_());
        assertFalse(p.m_9236_().m_8055_(new BlockPos(5, 31, 1)).m_60795_());
        // Three ores drop three, the bonus roll one more; the broken ore gives half a faith.
        assertEquals(4, rawIron(p));
        // Only the ore broken by hand gives the half faith. The veined ores add nothing.
        assertEquals(12000.5, GodData.getFaith(p), 1e-9);
        int wear = p.m_21205_().m_41773_();
        t.run("tick");
        // A tick must not add wear to the held tool.
        assertTrue(p.m_21205_().m_41773_() <= wear);

        // Falls lose five blocks, blasts a quarter (then Resistance I takes a fifth).
        float health = p.m_21223_();
        p.m_142535_(5.0F, 1.0F, p.m_269291_().m_268989_());
        t.run("damage 8 minecraft:explosion");
        // The 5-block fall loses all five and does nothing. The blast: 8 × 0.75 × 0.8 = 4.8.
        assertEquals(health - 4.8F, p.m_21223_(), 1e-4);

        // On the roof (high, open sky) no bonus roll and no vein, no haste, no faster tools.
        t.run("tp 0 90 0", "setblock 0 89 0 minecraft:stone", "setblock 1 90 0 minecraft:iron_ore",
                "setblock 2 90 0 minecraft:iron_ore", "break 1 90 0", "tick");
        // The four earlier drops are still lying there, so one more means no bonus roll.
        assertEquals(5, rawIron(p));
        assertFalse(p.m_9236_().m_8055_(new BlockPos(2, 90, 0)).m_60795_());
        assertNull(p.m_21124_(MobEffects.f_19611_));
        // Plain progress with no haste and no bonus: 6 / 3 / 30 ≈ 0.067 per tick.
        assertEquals(6.0 / 3 / 30, p.f_8941_.breakProgress(new BlockPos(2, 90, 0)), 1e-4);
    }

    @Test
    void stoneSightThroughTheKey() {
        TestGame t = new TestGame();
        t.run("/deathreaper god set tolik", "/deathreaper faith set 4000", "setblock 3 60 3 minecraft:coal_ore",
                "setblock -4 70 2 minecraft:diamond_ore", "setblock 0 50 0 minecraft:iron_ore");
        String out = t.run("key ability", "tick");
        // Of the three ores placed, only two are expected, so one stays hidden.
        assertTrue(out.contains("Stone Sight: 2 ores revealed."), out);
        assertEquals(2, ClientPowerState.ores().size());
        assertTrue(ClientPowerState.ores().contains(new BlockPos(3, 60, 3)));
        assertTrue(t.run("key ability").contains("Ability ready in 60 s"));
    }
}
