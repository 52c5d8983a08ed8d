/*
 * Drives a TestGame through console-style lines to check the Patsanoid god: one test covers the
 * passives, kill rewards, shield handling and the hunger price at faith 1000, and the other covers
 * the ability key at faith 4000 and, in a fresh game, at 12000. Mobs are summoned by command and
 * fetched back by the id parsed from the reply. They are then attacked or used as damage sources,
 * and health, faith, effects and cooldowns are read after each step. Within the first test each
 * step builds on the last: the health set earlier, the shield left in hand and the ticks since the
 * last kill all carry forward.
 */
package com.example.deathreaper.god;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** Patsanoid: home in a fight; attack speed, footing, blood rush, shields, hunger, kill deeds; Cry and Rage. */
class PatsanoidTest {

    /**
     * Takes the digits after "with id" in the command's reply and looks that entity up in the
     * player's level; a reply without that text stays unchanged through replaceAll and parseInt
     * then throws, failing the test.
     */
    private static Mob summon(TestGame t, String line) {
        return (Mob) t.player().m_9236_().m_6815_(Integer.parseInt(t.run(line).replaceAll("(?s).*with id (\\d+).*", "$1")));
    }

    @Test
    void passivesKillsShieldsAndHunger() {
        TestGame t = new TestGame();
        // The lone tick lets the passives apply before the two attribute values are read.
        t.run("/deathreaper god set patsanoid", "/deathreaper faith set 1000", "tick");
        ServerPlayer p = t.player();
        assertEquals(4.6, p.m_21133_(Attributes.f_22283_), 1e-9);
        assertEquals(0.5, p.m_21133_(Attributes.f_22278_), 1e-9);

        // Fists hit 1.18 times harder; each kill adds a blood-rush stack, heals 2 at tier 3 and gives a faith.
        Mob first = summon(t, "summon minecraft:zombie 1 64 0");
        t.run("attack " + first.m_19879_());
        // The expected 18.82 is 20 minus one fist point scaled by 1.18.
        assertEquals(20.0F - 1.18F, first.m_21223_(), 1e-4);
        assertTrue(com.example.deathreaper.god.power.Domain.isHome(p));
        // Health 10 and a one-health zombie make the next blow a kill, the first stack.
        p.m_21153_(10.0F);
        first.m_21153_(1.0F);
        t.run("attack " + first.m_19879_());
        Mob second = summon(t, "summon minecraft:zombie 1 64 0");
        second.m_21153_(1.0F);
        // After the second kill the reply must show two stacks, health must be 10 + 2 + 2 = 14 and
        // faith 1000 + 1 + 1 = 1002.
        String out = t.run("attack " + second.m_19879_());
        assertTrue(out.contains("Blood Rush: 2 stacks"), out);
        assertEquals(14.0F, p.m_21223_());
        assertEquals(1002.0, GodData.getFaith(p), 1e-9);
        Mob third = summon(t, "summon minecraft:zombie 1 64 0");
        t.run("attack " + third.m_19879_());
        // With two stacks the blow deals 1.34, which is 0.16 above the stackless 1.18.
        assertEquals(20.0F - 1.34F, third.m_21223_(), 1e-4);

        // A raised shield takes no wear, and an axe's five-second stun is cut to 2.5 s.
        ItemStack shield = new ItemStack(Items.f_42740_);
        // The shield goes in the main hand and useitem raises it, so the blow below lands on a
        // raised shield.
        p.m_8061_(EquipmentSlot.MAINHAND, shield);
        t.run("useitem");
        Mob axeman = summon(t, "summon minecraft:zombie 0 64 2");
        axeman.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ForgeRegistries.ITEMS.getValue(
                new net.minecraft.resources.ResourceLocation("iron_axe"))));
        // The 6-point mob hit from the axe holder leaves health at 14 and the shield's damage
        // value at 0, so the shield stopped it all without wear.
        p.m_6469_(p.m_269291_().m_269333_(axeman), 6.0F);
        assertEquals(14.0F, p.m_21223_());
        assertEquals(0, shield.m_41773_());
        // The cooldown is still on after 40 ticks and gone after 51, which brackets the 50 ticks
        // of a 2.5 s stun.
        t.run("tick 40");
        assertTrue(p.m_36335_().m_41519_(Items.f_42740_));
        t.run("tick 11");
        assertFalse(p.m_36335_().m_41519_(Items.f_42740_));

        // With prices on, 6000 ticks without a kill bring weakness and fatigue.
        t.run("tick 5940");
        // Since the last kill, 40 + 11 + 5940 = 5991 ticks have passed, under 6000; the next 10
        // make 6001 and cross it.
        assertNull(p.m_21124_(MobEffects.f_19613_));
        t.run("tick 10");
        assertNotNull(p.m_21124_(MobEffects.f_19613_));
        assertNotNull(p.m_21124_(MobEffects.f_19599_));
    }

    @Test
    void cryThroughTheKeyAndRageAtTierFive() {
        TestGame t = new TestGame();
        // Faith 4000 is rank IV, which opens the key; one zombie is 5 blocks out, the other 12.
        t.run("/deathreaper god set patsanoid", "/deathreaper faith set 4000");
        Mob zombie = summon(t, "summon minecraft:zombie 5 64 0");
        Mob far = summon(t, "summon minecraft:zombie 0 64 12");
        ServerPlayer p = t.player();
        String out = t.run("key ability");
        assertTrue(out.contains("Your war cry draws every foe to you!"), out);
        assertEquals(p, zombie.m_5448_());
        // The cry reaches the zombie at 5 blocks but not the one at 12.
        assertNull(far.m_5448_());
        assertFalse(p.m_21124_(MobEffects.f_19600_).m_19571_());
        assertNotNull(p.m_21124_(MobEffects.f_19606_));

        // A fresh game, so the Cry's cooldown does not block the key at rank V.
        t = new TestGame();
        t.run("/deathreaper god set patsanoid", "/deathreaper faith set 12000");
        out = t.run("key ability", "tick");
        assertTrue(out.contains("Rage takes you!"), out);
        assertEquals(1, t.player().m_21124_(MobEffects.f_19600_).m_19564_());
        // The attribute that read 0.5 in the first test reads 1.0 under Rage.
        assertEquals(1.0, t.player().m_21133_(Attributes.f_22278_), 1e-9);
        // Rage's cooldown is 120 s, twice the 60 s reported for the other abilities.
        assertTrue(t.run("key ability").contains("Ability ready in 120 s"));
    }
}
