/*
 * Starts from a player buried at a fixed spot and checks how the grave gives its contents back.
 * The owner can loot it by using or breaking it, and a full inventory leaves the rest in the
 * grave. Other players, explosions and pistons are kept out unless the player is an operator.
 * Expired graves follow the configured action. The index prunes entries whose grave block is gone,
 * and an item can revoke the player's god. Each test builds its own game through buried(), so
 * state does not carry over, apart from the shared config, which the expiry test restores.
 */
package com.example.deathreaper.grave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.GodData;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;

import org.junit.jupiter.api.Test;

/** Issue 6 items 5 to 9: looting, protection, expiry, index pruning and the Absolution Pass. */
class GraveLootTest {
    /**
     * buried() teleports here before dying, so this is where the grave block ends up.
     */
    private static final BlockPos GRAVE = new BlockPos(3, 64, 3);

    /** Steve dies at 3 64 3 with 5 diamonds in slot 0, a torch in slot 5 and 10 levels (160 points), and accepts his fate. */
    private static TestGame buried() {
        TestGame t = new TestGame();
        // A stack placed straight into slot 5 gives the grave a second stack, so the grave holds
        // two entries.
        t.player().m_150109_().m_6836_(5, new ItemStack(Items.f_42000_));
        t.run("xp 10", "give minecraft:diamond 5", "tp 3 64 3", "die", "tick 60", "click Accept Fate");
        return t;
    }

    private static ServerLevel level(TestGame t) {
        return t.game.server.m_129783_();
    }

    @Test
    void rightClickGivesSlotsAndXpBackAndRemovesTheGrave() {
        TestGame t = buried();
        // One diamond goes into slot 0 first, so the 5 restored diamonds merge into it for the 6
        // checked below.
        String out = t.run("give minecraft:diamond", "use 3 64 3");
        assertTrue(out.contains("[chat] Your items are restored.\n[chat] Restored 160 experience."), out);
        assertEquals(6, t.player().m_150109_().m_8020_(0).m_41613_());
        assertEquals(Items.f_42000_, t.player().m_150109_().m_8020_(5).m_41720_());
        // The restored amount is the full 160 points from the 10 levels.
        assertEquals(160, t.player().f_36079_);
        assertNull(level(t).m_7702_(GRAVE));
        assertEquals(0, GraveManager.get(t.game.server).count());
    }

    @Test
    void aFullInventoryLeavesTheRestForLaterAfterTheCooldownAndBreakingLootsToo() {
        TestGame t = buried();
        // Slots 1 to 35 are filled, slot 5 included. Only slot 0, with its diamonds, can take
        // anything, so the slot-5 stack is left behind as one stack.
        for (int slot = 1; slot < 36; slot++) {
            t.player().m_150109_().m_6836_(slot, new ItemStack(Items.f_42740_));
        }
        assertTrue(t.run("use 3 64 3").contains("[chat] Inventory full: 1 stacks"));
        t.player().m_150109_().m_6836_(5, ItemStack.f_41583_);
        // A second use right after the first gets no reply and takes nothing, even with slot 5
        // freed.
        assertEquals("", t.run("use 3 64 3"));
        assertEquals(1, assertInstanceOf(PlayerGraveBlockEntity.class, level(t).m_7702_(GRAVE)).getData().getItems().size());
        // After 10 ticks, breaking the grave loots it like a use and puts the leftover stack back
        // into slot 5.
        t.run("tick 10", "break 3 64 3");
        assertEquals(Items.f_42000_, t.player().m_150109_().m_8020_(5).m_41720_());
        assertNull(level(t).m_7702_(GRAVE));
    }

    @Test
    void othersCannotOpenOrBreakItNorCanBlastsOrPistonsUnlessTheyAreOps() {
        TestGame t = buried();
        ServerLevel level = level(t);
        // Alex's left click is refused without a word; the break itself, past it, is refused with one.
        String out = t.run("as Alex tp 2.5 64 2.5", "as Alex use 3 64 3", "as Alex break 3 64 3");
        ServerPlayer alex = t.game.player("Alex");
        alex.f_8941_.m_9280_(GRAVE);
        // A TNT-type blast of power 4 centred in the grave block must not destroy it or scatter
        // its two stacks.
        level.m_254849_(null, 3.5, 64.5, 3.5, 4.0F, Level.ExplosionInteraction.TNT);
        assertFalse(out.contains("digging"), out);
        // Two of the refusals carry the owner message; the line above checks that the scripted
        // attempt printed no digging output.
        assertEquals(2, alex.getChatMessages().stream().filter(m -> m.getString().equals("This grave belongs to Steve.")).count());
        assertEquals(2, assertInstanceOf(PlayerGraveBlockEntity.class, level.m_7702_(GRAVE)).getData().getItems().size());
        // A BLOCK push reaction stops pistons from moving the grave.
        assertEquals(PushReaction.BLOCK, level.m_8055_(GRAVE).m_60811_());

        // At permission level 2 the other player loots the grave, and its 5 diamonds land in their
        // slot 0.
        alex.setPermissionLevel(2);
        t.run("as Alex use 3 64 3");
        assertEquals(5, alex.m_150109_().m_8020_(0).m_41613_());
        assertNull(level.m_7702_(GRAVE));
    }

    @Test
    void expiredGravesDropOrDeleteTheirItemsAndTellTheOwnerUnlessKeptForever() {
        // A one-second lifetime is long gone after the 100 ticks run below. Each action gets a
        // fresh game so that earlier graves cannot interfere.
        ModConfig.COMMON.graveLifetimeSeconds.set(1);
        try {
            for (ModConfig.GraveExpiryAction action : ModConfig.GraveExpiryAction.values()) {
                ModConfig.COMMON.graveExpiryAction.set(action);
                TestGame t = buried();
                String out = t.run("tick 100");
                boolean kept = action == ModConfig.GraveExpiryAction.KEEP_FOREVER;
                assertEquals(kept, level(t).m_7702_(GRAVE) != null, action.name());
                assertEquals(!kept, out.contains("[chat] Your grave has crumbled away."), action.name());
                // Only DROP_ITEMS scatters the two buried stacks as loose items; the other actions
                // leave none.
                assertEquals(action == ModConfig.GraveExpiryAction.DROP_ITEMS ? 2 : 0,
                        level(t).allEntities().stream().filter(ItemEntity.class::isInstance).count(), action.name());
            }
        } finally {
            ModConfig.COMMON.graveLifetimeSeconds.set(0);
            ModConfig.COMMON.graveExpiryAction.set(ModConfig.GraveExpiryAction.KEEP_FOREVER);
        }
    }

    @Test
    void theIndexDropsGravesThatAreGoneEvery6000Ticks() {
        TestGame t = buried();
        GraveManager index = GraveManager.get(t.game.server);
        // This entry points at 5, 64, 5, where no grave block stands, so it is the only one
        // pruning can remove.
        index.register(new GraveRef(UUID.randomUUID(), t.player().m_20148_(), "Steve", Level.f_46428_,
                new BlockPos(5, 64, 5), 0, 0));
        // Both entries survive 5000 ticks, and by 6000 the stale one is gone, leaving the real
        // grave as the only entry.
        t.game.tick(5000);
        assertEquals(2, index.count());
        t.game.tick(1000);
        assertEquals(1, index.count());
        assertEquals(GRAVE, index.all().get(0).pos());
    }

    @Test
    void theAbsolutionPassRevokesAGodAndIsUsedUpOutsideCreative() {
        TestGame t = new TestGame();
        // With no god to revoke, using the pass reports that and consumes neither of the two.
        assertTrue(t.run("give deathreaper:absolution_pass 2", "useitem").contains("[action bar] You serve no god."));
        assertEquals(2, t.player().m_21205_().m_41613_());
        t.run("/deathreaper god set tolik", "useitem");
        assertNull(GodData.getGod(t.player()));
        assertEquals(1, t.player().m_21205_().m_41613_());
        // In creative, the pass still revokes the god but keeps its count.
        t.player().setGameMode("creative");
        t.run("/deathreaper god set tolik", "useitem");
        assertNull(GodData.getGod(t.player()));
        assertEquals(1, t.player().m_21205_().m_41613_());
    }
}
