package com.example.deathreaper.obelisk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.TestGame;
import com.example.deathreaper.client.ClientGodState;
import com.example.deathreaper.client.screen.GodChoiceScreen;
import com.example.deathreaper.client.screen.GodDetailScreen;
import com.example.deathreaper.client.screen.ShrineScreen;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;
import com.example.deathreaper.menu.ShrineMenu;
import com.example.deathreaper.network.GodPledgePacket;
import com.example.deathreaper.network.NetworkHandler;
import com.example.deathreaper.registry.ModBlocks;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The obelisk: placing and breaking it, the pledge, prayer and offerings at the shrine, the commands. */
class ObeliskTest {

    private static final BlockPos CORE = new BlockPos(3, 64, 0);

    private static long obeliskBlocks(Level level) {
        // Counts the structure's positions around the core that still hold obelisk blocks.
        return ObeliskStructure.positions(CORE).stream().filter(p -> ObeliskStructure.isObelisk(level.m_8055_(p))).count();
    }

    /** Puts the item in the shrine's offering slot, reads the worth the screen shows, and offers it. */
    private static int offer(TestGame t, String item) {
        String out = t.run("give " + item, "shift 28", "click Offer");
        Matcher m = Pattern.compile("Worth (\\d+)").matcher(out);
        assertTrue(m.find(), out);
        // The worth is read from the screen before the offer is made, as the player would see it.
        return Integer.parseInt(m.group(1));
    }

    @Test
    void placesWholeObeliskRefusesWithoutRoomAndBreaksAsOne() {
        TestGame t = new TestGame();
        Level level = t.player().m_9236_();
        t.run("give deathreaper:obelisk 2", "place 3 64 0");
        assertTrue(level.m_8055_(CORE).m_60713_(ModBlocks.OBELISK.get()));
        assertEquals(Direction.NORTH, level.m_8055_(CORE).m_61143_(ObeliskCoreBlock.FACING));
        // All 27 positions of the structure must be filled by one placement.
        assertEquals(27, obeliskBlocks(level));
        assertTrue(level.m_8055_(CORE.m_7918_(1, 2, -1)).m_60713_(ModBlocks.OBELISK_PART.get()));

        // Overlapping the first one: nothing placed, the item kept, the client shows why.
        String out = t.run("place 5 64 1");
        assertTrue(out.contains("Not enough room for the obelisk."), out);
        assertTrue(level.m_8055_(new BlockPos(5, 64, 1)).m_60795_());
        // The refused placement keeps the second of the two items.
        assertEquals(1, t.player().m_21205_().m_41613_());

        // Survival cannot break it; in creative a top corner part takes all of it, then the core alone does.
        t.run("break 4 66 1");
        assertEquals(27, obeliskBlocks(level));
        t.player().setGameMode("creative");
        t.run("break 4 66 1");
        assertEquals(0, obeliskBlocks(level));
        // Breaking the core alone must also take the whole structure down.
        t.run("place 3 64 0", "break 3 64 0");
        assertEquals(0, obeliskBlocks(level));
    }

    @Test
    void pledgesThroughTheScreens() {
        TestGame t = new TestGame();
        // Using a part, not the core, must still open the choice screen.
        t.run("give deathreaper:obelisk", "place 3 64 0", "use 3 65 1");
        GodChoiceScreen choice = (GodChoiceScreen) t.game.minecraft.f_91080_;
        for (God god : God.all()) {
            // Every god must be listed on the choice screen.
            assertTrue(choice.renderText(-1, -1).contains(god.displayName().getString()), god.id());
        }
        t.run("click Tolik");
        assertTrue(t.game.minecraft.f_91080_ instanceof GodDetailScreen);
        String out = t.run("click Pledge");
        assertTrue(out.contains("You are now sworn to Tolik."), out);
        assertEquals(God.TOLIK, GodData.getGod(t.player()));
        assertEquals(God.TOLIK, ClientGodState.god());
        // The pledge syncs the client's god and closes the screen.
        assertNull(t.game.minecraft.f_91080_);
    }

    @Test
    void pledgeRefusedWhenSwornFarOrWithoutObelisk() {
        TestGame t = new TestGame();
        // Sworn since the screen opened (its sync closes the screens): a pledge still sent is refused.
        t.run("give deathreaper:obelisk", "place 3 64 0", "use 3 64 0", "/deathreaper god set akakiy");
        // The pledge is sent as a raw packet, so the server's own check is what refuses it.
        NetworkHandler.sendToServer(new GodPledgePacket(God.TOLIK, CORE));
        String out = t.run("tick");
        assertTrue(out.contains("You are already sworn to a god."), out);
        assertEquals(God.AKAKIY, GodData.getGod(t.player()));

        // From 20 64 0 the pledge is refused and no god is set.
        t.run("/deathreaper god reset", "use 3 64 0", "tp 20 64 0", "click Tolik", "click Pledge");
        assertNull(GodData.getGod(t.player()));

        t.player().setGameMode("creative");
        // The obelisk is broken while its screen is open, so the pledge has nothing to bind to.
        t.run("tp 0 64 0", "use 3 64 0", "break 3 64 0", "click Tolik", "click Pledge");
        assertNull(GodData.getGod(t.player()));
    }

    /** Issue 5: worth by the value tags and the god's offering tag, as the shrine screen shows it. */
    @Test
    void shrineWorthFollowsOfferingTags() {
        TestGame t = new TestGame();
        // Sworn first, so using the core opens the shrine screen instead of the choice screen.
        t.run("/deathreaper god set tolik", "give deathreaper:obelisk", "place 3 64 0", "use 3 64 0");
        assertTrue(t.game.minecraft.f_91080_ instanceof ShrineScreen);
        assertEquals(300, offer(t, "minecraft:diamond 3"));     // favoured and precious: 25 x 4 each
        assertEquals(50, offer(t, "minecraft:emerald 2"));      // precious
        assertEquals(150, offer(t, "minecraft:netherite_ingot")); // legendary
        assertEquals(12, offer(t, "minecraft:coal"));           // favoured, common: lifted to the floor
        assertEquals(3, offer(t, "minecraft:bread 3"));         // untagged
        assertEquals(2, offer(t, "minecraft:dirt 10"));         // trivial
    }

    @Test
    void prayerOfferingsRanksSoftCapAndClosing() {
        // The cap is shared config; the saved value goes back in finally.
        double cap = ModConfig.COMMON.faithDailySoftCap.get();
        try {
            ModConfig.COMMON.faithDailySoftCap.set(40.0);
            TestGame t = new TestGame();
            ServerPlayer p = t.player();
            // Akakiy away from the nether halves every gain.
            t.run("/deathreaper god set akakiy", "give deathreaper:obelisk", "place 3 64 0", "use 3 64 0");
            // Opening the shrine prays once: 25 halved to 12.5.
            assertEquals(12.5, GodData.getFaith(p), 1e-9);
            assertTrue(t.game.serverMenu() instanceof ShrineMenu);
            t.run("close", "use 3 65 0");
            // A second opening, this time through a part, adds no more faith.
            assertEquals(12.5, GodData.getFaith(p), 1e-9);

            // 8 favoured blaze rods: 160, halved to 80; 27.5 fills today's cap, the other 52.5 count a quarter.
            t.run("/deathreaper faith set 240");
            String out = t.run("give minecraft:blaze_rod 8", "shift 28", "click Offer");
            // 12.5 from the prayer leaves 27.5 under the cap of 40. 52.5 / 4 is 13.125, for a gain
            // of 40.625, shown as +41.
            assertEquals(240 + 27.5 + 52.5 / 4, GodData.getFaith(p), 1e-9);
            assertTrue(out.contains("Offering accepted: +41 faith") && out.contains("Rank II reached"), out);
            // An accepted offering empties the offering slot.
            assertTrue(((ShrineMenu) t.game.serverMenu()).offeringStack().m_41619_());

            // Whatever is left in the slot comes back when the screen closes.
            t.run("give minecraft:bread 2", "shift 28");
            // Slot 0 is empty because the bread moved into the offering slot.
            assertTrue(p.m_150109_().m_8020_(0).m_41619_());
            t.run("close");
            assertNull(t.game.serverMenu());
            assertTrue(t.run("inv").contains(": 2 minecraft:bread"));
        } finally {
            ModConfig.COMMON.faithDailySoftCap.set(cap);
        }
    }

    /** Issue 4 item 1 and the command job: the dispatcher as the server runs it. */
    @Test
    void commandsSetResetInfoAndFaith() {
        TestGame t = new TestGame();
        ServerPlayer p = t.player();
        t.run("/deathreaper god set tolik");
        assertEquals(God.TOLIK, GodData.getGod(p));
        assertEquals(God.TOLIK, ClientGodState.god());

        t.run("/deathreaper god set nobody");
        // An unknown god id is rejected and the current god stays.
        assertEquals(God.TOLIK, GodData.getGod(p));
        t.run("/deathreaper faith set 500", "/deathreaper faith add 100 Steve", "/deathreaper faith add -50 @s");
        // 500 + 100 - 50 = 550. The name and @s both select the same player.
        assertEquals(550.0, GodData.getFaith(p), 1e-9);

        // The console's replies go to the console, not to Steve.
        CommandSourceStack console = new CommandSourceStack(null, t.game.server, t.game.server.m_129783_(), Vec3.f_82478_, 4, "Server");
        int chat = p.getChatMessages().size();
        t.game.server.m_129892_().m_230957_(console, "/deathreaper god info @a");
        assertEquals(1, console.getMessages().size());
        assertTrue(console.getMessages().get(0).getString().startsWith("Steve: tolik, "), console.getMessages().get(0).getString());
        assertTrue(console.getMessages().get(0).getString().contains("550.0"));
        assertEquals(chat, p.getChatMessages().size());
        t.game.server.m_129892_().m_230957_(console, "/deathreaper god reset Steve");
        assertNull(GodData.getGod(p));
        // Reset clears the god, sets faith to 0 and syncs the client.
        assertEquals(0.0, GodData.getFaith(p));
        assertFalse(ClientGodState.hasGod());

        // Not an operator: nothing runs.
        p.setPermissionLevel(0);
        t.run("/deathreaper god set tolik", "/deathreaper faith set 9");
        assertNull(GodData.getGod(p));
        assertEquals(0.0, GodData.getFaith(p));
    }
}
