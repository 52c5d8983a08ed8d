package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.client.ClientPowerState;
import com.example.deathreaper.god.power.GodPowers;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Edgar: home in the dark; sun prices, the Shadow Veil, slipping targets, hidden loot, last stand; Shadow Step. */
class EdgarTest {

    @Test
    void passivesInSunAndShadow() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set edgar", "/deathreaper faith set 12000", "tick");
        // In sunlight he is slower and his faith comes at half.
        assertEquals(0.09, p.m_21133_(Attributes.f_22279_), 1e-6);
        assertEquals(0.5, GodPowers.faithRate(p), 1e-9);
        assertNull(p.m_21124_(MobEffects.f_19611_));

        // Under a roof it is dark: home, with speed, night vision and half the visibility.
        String out = t.run("setblock 0 66 0 minecraft:stone", "tick", "summon minecraft:zombie 3 64 0");
        // Reads the zombie's id from the summon line.
        Mob zombie = (Mob) p.m_9236_().m_6815_(Integer.parseInt(out.replaceAll("(?s).*id (\\d+).*", "$1")));
        assertNotNull(p.m_21124_(MobEffects.f_19596_));
        assertNotNull(p.m_21124_(MobEffects.f_19611_));
        assertEquals(0.5, p.m_20968_(zombie), 1e-9);
        int found = 0;
        // 40 tries: the target must take sometimes and slip sometimes.
        for (int i = 0; i < 40; i++) {
            zombie.m_6710_(p);
            found += zombie.m_5448_() == p ? 1 : 0;
            zombie.m_6710_(null);
        }
        assertTrue(found > 0 && found < 40, "targeted " + found + " of 40");

        // Sneaking veils him; the first blow from the veil does 2.2 times and lifts it.
        t.run("sneak on", "tick");
        assertNotNull(p.m_21124_(MobEffects.f_19609_));
        assertTrue(ClientPowerState.isVeiled(p.m_20148_()));
        t.run("attack " + zombie.m_19879_());
        // From 20 health, 2.2 times a blow of 1 leaves 17.8.
        assertEquals(20.0F - 2.2F, zombie.m_21223_(), 1e-4);
        assertFalse(ClientPowerState.isVeiled(p.m_20148_()));
        assertNull(p.m_21124_(MobEffects.f_19609_));

        // An unopened chest gives more, and the find is a deed (doubled at home).
        ResourceLocation table = new ResourceLocation("minecraft:chests/test");
        Item diamond = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:diamond"));
        t.game.server.m_278653_().register(table, new LootTable(List.of(new ItemStack(diamond))));
        t.run("sneak off", "setblock 2 64 0 minecraft:chest");
        ((RandomizableContainerBlockEntity) p.m_9236_().m_7702_(new BlockPos(2, 64, 0))).m_59626_(table, 1L);
        t.run("use 2 64 0", "tick", "close");
        RandomizableContainerBlockEntity chest = (RandomizableContainerBlockEntity) p.m_9236_().m_7702_(new BlockPos(2, 64, 0));
        assertEquals(diamond, chest.m_8020_(1).m_41720_());
        // 12000 + 30: the find's faith doubled at home under the roof.
        assertEquals(12030.0, GodData.getFaith(p), 1e-9);

        // At rank V a killing blow is cheated once.
        assertTrue(t.run("damage 100 minecraft:generic").contains("The shadows take your place"));
        assertEquals(1.0F, p.m_21223_());
        assertTrue(p.m_6084_());
    }

    @Test
    void shadowStepThroughTheKey() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set edgar", "/deathreaper faith set 4000", "tp 0 200 0");
        // Nowhere to stand: no step and no cooldown.
        assertTrue(t.run("key ability").contains("No room to step there."));
        t.run("tp 0.5 64 0.5", "setblock 0 64 2 minecraft:stone", "setblock 0 65 2 minecraft:stone");
        // The two stones at z 2 block the path; the step carries him past them to z 8.
        assertTrue(t.run("key ability").contains("You step through the shadows."));
        assertEquals(new BlockPos(0, 64, 8), p.m_20183_());
        // A successful step starts the 20 s cooldown.
        assertTrue(t.run("key ability").contains("Ability ready in 20 s"));
    }
}
