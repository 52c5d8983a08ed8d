package com.example.deathreaper.client;

import com.example.deathreaper.DeathReaperMod;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Client game-bus hooks: the ability key poll and the death screen swap. */
@Mod.EventBusSubscriber(modid = DeathReaperMod.MOD_ID, value = Dist.CLIENT)
public final class ClientForgeEvents {
    /**
     * Never constructed; the class only holds static event hooks.
     */
    private ClientForgeEvents() {}

    /**
     * Only the END phase is handled, so the key is polled once per client tick rather than twice.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ClientKeybinds.pollAbility();
        }
    }

    /** Checked as the vanilla death screen is about to show, since the death packet arrives first. */
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        // Only the vanilla death screen is replaced, and only while a death is pending; every
        // other screen opens unchanged.
        if (event.getNewScreen() instanceof DeathScreen && ClientDeathState.isPending()) {
            event.setNewScreen(com.example.deathreaper.client.screen.DeathScreen.create());
        }
    }
}
