/*
 * Declares the god ability key mapping and registers it on the mod bus. pollAbility then turns
 * queued presses into a GodAbilityPacket sent to the server. pollAbility has no caller here and
 * must be invoked repeatedly for presses to be sent.
 */
package com.example.deathreaper.client;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.network.GodAbilityPacket;
import com.example.deathreaper.network.NetworkHandler;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/** The god ability key, G by default. */
@Mod.EventBusSubscriber(modid = DeathReaperMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientKeybinds {
    /**
     * Translation key prefix for the key's group in the controls menu, built from the mod id.
     */
    public static final String CATEGORY = "key.categories." + DeathReaperMod.MOD_ID;

    /**
     * IN_GAME conflict context limits the mapping to gameplay, so G typed into a screen does not
     * count as a press.
     */
    public static final KeyMapping ABILITY = new KeyMapping(
            "key.deathreaper.ability", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G, CATEGORY);

    private ClientKeybinds() {}

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.register(ABILITY);
    }

    /** Drains all queued clicks and sends at most one ability request. */
    public static void pollAbility() {
        boolean pressed = false;
        while (ABILITY.m_90859_()) {
            pressed = true;
        }
        // Several clicks in one poll collapse into one packet. For example, three queued clicks
        // run the loop three times but send a single request.
        if (pressed) {
            NetworkHandler.sendToServer(new GodAbilityPacket());
        }
    }
}
