/*
 * Exercises Gosha's powers on one server player. In water at faith 12000 it checks air, swim
 * speed, effects, mining speed equal to that on land, and the refusal of long f_19599_ effects,
 * then the dolphins' targeting, a thrown trident's bonus, faith from fishing and copied catches,
 * and doubled loot from a sealed chest in an ocean biome. At faith 0 in a desert it checks drying
 * out and its end in rain. The second test fires the Wave with the key and checks damage, push,
 * the f_19597_ effect, cleared lava and fire, and the 45 s cooldown.
 */
package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

import org.junit.jupiter.api.Test;

/** Gosha: home in water or rain; swimming, breath, underwater mining, tridents, fishing, drying; the Wave. */
class GoshaTest {

    /**
     * Reads the entity id from the "with id N" text the summon prints; (?s) lets .* cross line
     * breaks, and if the text is missing replaceAll returns the whole output, so parseInt throws
     * NumberFormatException.
     */
    private static Entity summon(TestGame t, String line) {
        return t.player().m_9236_().m_6815_(Integer.parseInt(t.run(line).replaceAll("(?s).*with id (\\d+).*", "$1")));
    }

    @Test
    void passivesInWaterAndDryingAway() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("tick");
        // Break progress measured before swearing and out of water is the land baseline that the
        // underwater check compares against.
        float dry = p.f_8941_.breakProgress(new BlockPos(1, 63, 0));
        // A dolphin after him before he swore gives up on its next check; a new one never starts.
        Mob dolphin = (Mob) summon(t, "summon minecraft:dolphin 2 64 0");
        // The dolphin takes him as its target before he swears, so the check below shows that an
        // existing target is dropped as well as a new one refused.
        dolphin.m_6710_(p);
        t.run("/deathreaper god set gosha", "/deathreaper faith set 12000", "setblock 0 64 0 minecraft:water",
                "setblock 0 65 0 minecraft:water", "tick");
        // Air is set to 3, and a single tick in water brings it back up to the maximum.
        p.m_20301_(3);
        t.run("tick");
        assertEquals(p.m_6062_(), p.m_20146_());
        assertEquals(1.8, p.m_21133_(ForgeMod.SWIM_SPEED.get()), 1e-9);
        assertNotNull(p.m_21124_(MobEffects.f_19596_));
        assertNotNull(p.m_21124_(MobEffects.f_19611_));
        assertNotNull(p.m_21124_(MobEffects.f_19592_));
        // Under water he digs as fast as on land.
        assertEquals(dry, p.f_8941_.breakProgress(new BlockPos(1, 63, 0)), 1e-6);
        // Long mining fatigue is refused, short is not.
        assertFalse(p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 6000, 0)));
        // A duration of 6000 ticks is refused and 5999 accepted, so the limit is exactly 6000.
        assertTrue(p.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 5999, 0)));

        assertNull(dolphin.m_5448_());
        dolphin.m_6710_(p);
        assertNull(dolphin.m_5448_());
        // His thrown trident bites 5 harder.
        Mob zombie = (Mob) summon(t, "summon minecraft:zombie 3 64 0");
        Entity trident = summon(t, "summon minecraft:trident 3 65 0");
        // A 3-point hit from his trident leaves the 20-health zombie at 12, so the trident adds 5:
        // 20 - (3 + 5) = 12.
        zombie.m_6469_(p.m_269291_().source(ResourceKey.m_135785_(Registries.f_268580_,
                new ResourceLocation("trident")), trident, p), 3.0F);
        assertEquals(12.0F, zombie.m_21223_());

        // A catch gives 2 faith, and about half of the casts fling a copy of it at him.
        int before = p.m_9236_().allEntities().size();
        // Twenty catches at 2 faith each add 40, giving 12000 + 40 = 12040; the copies must number
        // between 1 and 19, and they must be the only new entities.
        for (int i = 0; i < 20; i++) {
            MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(List.of(new ItemStack(Items.f_42787_)), 1, trident, p));
        }
        assertEquals(12040.0, GodData.getFaith(p), 1e-9);
        long copies = p.m_9236_().allEntities().stream().filter(e -> e instanceof ItemEntity).count();
        assertTrue(copies > 0 && copies < 20 && p.m_9236_().allEntities().size() == before + copies);

        // A sealed chest by the sea gives him its loot twice.
        t.game.server.m_278653_().register(new ResourceLocation("chests/shipwreck"), new LootTable(List.of(new ItemStack(Items.f_42787_, 3))));
        t.run("biome 0 64 3 minecraft:ocean", "setblock 0 64 3 minecraft:chest");
        ChestBlockEntity chest = (ChestBlockEntity) p.m_9236_().m_7702_(new BlockPos(0, 64, 3));
        chest.m_59626_(new ResourceLocation("chests/shipwreck"), 0L);
        t.run("use 0 64 3", "close", "tick");
        int combs = 0;
        for (int i = 0; i < chest.m_6643_(); i++) {
            combs += chest.m_8020_(i).m_41613_();
        }
        assertEquals(6, combs);

        // Away at tier 1 in the desert (twice as fast: 9600 ticks of grace) he dries out, until wet again.
        t.run("/deathreaper faith set 0", "setblock 0 64 0 minecraft:air", "setblock 0 65 0 minecraft:air",
                "biome 0 64 0 minecraft:desert", "tick 4800");
        assertNull(p.m_21124_(MobEffects.f_19611_));
        assertNull(p.m_21124_(MobEffects.f_19597_));
        t.run("tick");
        assertNotNull(p.m_21124_(MobEffects.f_19597_));
        assertNotNull(p.m_21124_(MobEffects.f_19599_));
        // Rain makes him wet again, and f_19597_ is removed on the next tick.
        t.run("weather rain", "tick");
        assertNull(p.m_21124_(MobEffects.f_19597_));
    }

    @Test
    void waveThroughTheKey() {
        TestGame t = new TestGame();
        // Faith 4000 unlocks the Wave; the lava at 2 64 2 and the fire at -1 64 -1 lie in its
        // reach around the player.
        t.run("/deathreaper god set gosha", "/deathreaper faith set 4000", "setblock 2 64 2 minecraft:lava",
                "setblock -1 64 -1 minecraft:fire");
        Mob zombie = (Mob) summon(t, "summon minecraft:zombie 3 64 0");
        Mob far = (Mob) summon(t, "summon minecraft:zombie 0 64 9");
        String out = t.run("key ability");
        assertTrue(out.contains("The wave breaks around you!"), out);
        // The near zombie drops from 20 to 12 and is pushed more than 1.0 along x, while the one 9
        // blocks away is untouched, so the Wave's reach ends before 9 blocks.
        assertEquals(12.0F, zombie.m_21223_());
        assertTrue(zombie.m_20184_().f_82479_ > 1.0);
        assertNotNull(zombie.m_21124_(MobEffects.f_19597_));
        assertEquals(20.0F, far.m_21223_());
        assertTrue(t.player().m_9236_().m_8055_(new BlockPos(2, 64, 2)).m_60713_(Blocks.f_50080_));
        assertTrue(t.player().m_9236_().m_8055_(new BlockPos(-1, 64, -1)).m_60795_());
        assertTrue(t.run("key ability").contains("Ability ready in 45 s"));
    }
}
