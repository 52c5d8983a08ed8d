/*
 * Checks what a death leaves behind, using a scripted game per case and reading the server's
 * overworld afterwards. Every inventory slot that holds an item goes into a grave block entity
 * along with the configured share of experience. The grave's position is also recorded in the
 * grave index. When the inventory is kept or empty, or when no free spot lies within the search
 * radius, no grave is made. Drops and experience added by other event listeners are absorbed into
 * the grave, and a config file can leave experience to drop as orbs. Each test changes shared
 * config values and restores them in finally blocks, because later games read the same static
 * config.
 */
package com.example.deathreaper.grave;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.client.screen.DeathScreen;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.util.SlottedStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.Test;

/** Issue 6 items 1, 2 and 10, and issue 4 item 3: what a death leaves behind. */
class GraveDeathTest {

    @Test
    void deathBuriesEverySlotAndHalfTheXpBesideTheBlockedSpotAndOpensTheModScreen() {
        TestGame t = new TestGame();
        ModConfig.COMMON.experienceKeptPercent.set(50);
        try {
            // Slot 40 is past the 36 main slots, so the grave must keep stacks outside the main
            // inventory under their own slot numbers.
            t.player().m_150109_().m_6836_(40, new ItemStack(Items.f_42740_));
            // Stone at the death spot blocks it, so the grave is placed on the neighbouring free
            // block at -1, 64, 0.
            String out = t.run("xp 10", "give minecraft:diamond 5", "setblock 0 64 0 minecraft:stone", "die");
            PlayerGraveBlockEntity grave = graveAt(t, new BlockPos(-1, 64, 0));
            assertTrue(out.contains("[chat] Your grave lies at -1, 64, 0 in minecraft:overworld."), out);
            // Stacks are listed in slot order: the diamonds landed in slot 0, the first free slot,
            // and the other stack is in slot 40.
            assertEquals(List.of(0, 40), grave.getData().getItems().stream().map(SlottedStack::slot).toList());
            assertEquals(80, grave.getData().getExperience());
            // The index entry, looked up by the grave's id, must agree with where the block entity
            // actually stands.
            assertEquals(new BlockPos(-1, 64, 0),
                    GraveManager.get(t.game.server).byId(grave.getData().getGraveId()).orElseThrow().pos());
            assertEquals(0, loose(t, ItemEntity.class) + loose(t, ExperienceOrb.class));
            assertInstanceOf(DeathScreen.class, t.game.minecraft.f_91080_);
        } finally {
            ModConfig.COMMON.experienceKeptPercent.set(100);
        }
    }

    @Test
    void noGraveWhenInventoryIsKeptOrEmptyAndItemsDropWhenThereIsNoRoom() {
        TestGame kept = new TestGame();
        // Under keepInventory the diamonds never leave slot 0, so there is nothing to bury.
        kept.run("give minecraft:diamond 5", "gamerule keepInventory true", "die", "tick 60", "click Accept Fate");
        assertEquals(0, graves(kept));
        assertEquals(5, kept.player().m_150109_().m_8020_(0).m_41613_());

        // This flag overrides keepInventory and forces a grave for the same death.
        ModConfig.COMMON.createGraveOnKeepInventory.set(true);
        try {
            TestGame forced = new TestGame();
            forced.run("give minecraft:diamond 5", "gamerule keepInventory true", "die");
            assertEquals(1, graves(forced));
        } finally {
            ModConfig.COMMON.createGraveOnKeepInventory.set(false);
        }

        TestGame empty = new TestGame();
        // A death with nothing to bury makes no grave but still opens the mod's death screen.
        empty.run("die");
        assertEquals(0, graves(empty));
        assertInstanceOf(DeathScreen.class, empty.game.minecraft.f_91080_);

        // Radius 1 with a 3 by 3 by 3 cube of stone around 0, 64, 0 means every candidate spot,
        // the death spot included, is solid.
        ModConfig.COMMON.graveSearchRadius.set(1);
        try {
            TestGame walled = new TestGame();
            walled.run("give minecraft:diamond 5");
            for (int x = -1; x <= 1; x++) {
                for (int y = 63; y <= 65; y++) {
                    for (int z = -1; z <= 1; z++) {
                        walled.run("setblock " + x + " " + y + " " + z + " minecraft:stone");
                    }
                }
            }
            String out = walled.run("die");
            assertTrue(out.contains("[chat] No room for a grave."), out);
            assertEquals(0, graves(walled));
            // The 5 diamonds fall as one loose stack instead.
            assertEquals(1, loose(walled, ItemEntity.class));
        } finally {
            ModConfig.COMMON.graveSearchRadius.set(6);
        }
    }

    @Test
    void leftoverDropsGoIntoTheGraveAndOrbsAreSuppressed() {
        TestGame t = new TestGame();
        ServerLevel level = t.player().m_284548_();
        Consumer<LivingDropsEvent> extra = e -> e.getDrops().add(new ItemEntity(level, 0, 64, 0, new ItemStack(Items.f_42000_)));
        // The listener raises the experience drop to 30, yet no orbs may appear.
        Consumer<LivingExperienceDropEvent> bonus = e -> e.setDroppedExperience(30);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingDropsEvent.class, extra);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingExperienceDropEvent.class, bonus);
        try {
            t.run("give minecraft:diamond 5", "die");
            PlayerGraveBlockEntity grave = graveAt(t, new BlockPos(0, 64, 0));
            assertEquals(List.of(0, -1), grave.getData().getItems().stream().map(SlottedStack::slot).toList());
            assertEquals(0, loose(t, ItemEntity.class) + loose(t, ExperienceOrb.class));
        } finally {
            // The listeners are on the global event bus, so they are removed here to keep them out
            // of later tests.
            MinecraftForge.EVENT_BUS.unregister(extra);
            MinecraftForge.EVENT_BUS.unregister(bonus);
        }
    }

    @Test
    void theConfigFileCanLeaveTheExperienceToDrop() throws Exception {
        // Writes a config file with store_experience off into a fresh temp directory, then loads
        // every config of the current mod loading context from there.
        Path dir = Files.createTempDirectory("config");
        Files.writeString(dir.resolve(ModConfig.FILE_NAME), "[death]\nstore_experience = false\n");
        ModLoadingContext.get().getConfigs().forEach(c -> c.load(dir));
        try {
            assertFalse(ModConfig.COMMON.storeExperience.get());
            TestGame t = new TestGame();
            t.run("xp 10", "give minecraft:diamond 5", "die");
            assertEquals(0, graveAt(t, new BlockPos(0, 64, 0)).getData().getExperience());
            // The experience that is not stored falls as a single orb.
            assertEquals(1, loose(t, ExperienceOrb.class));
        } finally {
            ModLoadingContext.get().getConfigs().forEach(c -> c.load(dir.resolve("none")));
        }
        assertTrue(ModConfig.COMMON.storeExperience.get());
    }

    /**
     * Fails the test unless a grave block entity stands at the position, and returns it typed.
     */
    private static PlayerGraveBlockEntity graveAt(TestGame t, BlockPos pos) {
        return assertInstanceOf(PlayerGraveBlockEntity.class, t.game.server.m_129783_().m_7702_(pos));
    }

    /**
     * Counts grave block entities in the level, so other block entities do not affect the result.
     */
    private static long graves(TestGame t) {
        return t.game.server.m_129783_().blockEntities().stream().filter(b -> b instanceof PlayerGraveBlockEntity).count();
    }

    /**
     * Counts every entity of the given class, which the tests use to detect loose items or orbs.
     */
    private static long loose(TestGame t, Class<?> type) {
        return t.game.server.m_129783_().allEntities().stream().filter(type::isInstance).count();
    }
}
