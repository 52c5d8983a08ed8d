/*
 * Starts the game once and checks that the mod loaded whole: every deferred registry entry
 * resolves and they total 17, every common config value still equals its default, the "main"
 * channel has 9 message types, and 11 event subscriber classes are present, the client hooks and
 * the god power handler among them.
 */
package com.example.deathreaper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.util.ModConstants;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.StandInGame;
import net.minecraftforge.network.StandInNetwork;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** The mod loads through the stand-in loader as the example loads it. */
class ModLoadingTest {

    @Test
    void loadsRegistriesConfigChannelAndSubscribers() {
        StandInGame.start();

        int entries = 0;
        // DeferredRegister.added() walks every register that was created, so adding a block, item,
        // sound or other entry anywhere changes the count of 17 below.
        for (DeferredRegister<?> register : DeferredRegister.added()) {
            for (RegistryObject<?> entry : register.getEntries()) {
                assertTrue(entry.isPresent(), entry.getId() + " did not resolve");
                entries++;
            }
        }
        // 3 blocks, 2 block entities, 3 items, the tab, the effect, the menu and 6 sounds.
        assertEquals(17, entries);

        // Each failure message joins the value's path with dots, so a mismatch names the exact
        // config key.
        for (ForgeConfigSpec.ConfigValue<?> value : ModConfig.COMMON_SPEC.getValues()) {
            assertEquals(value.getDefault(), value.get(), String.join(".", value.getPath()));
        }

        assertEquals(9, StandInNetwork.channel(ModConstants.id("main")).messageCount());

        assertEquals(11, StandInGame.subscribers().size());
        assertTrue(StandInGame.subscribers().contains(com.example.deathreaper.client.ClientForgeEvents.class));
        assertTrue(StandInGame.subscribers().contains(com.example.deathreaper.event.GodPowerHandler.class));
    }
}
