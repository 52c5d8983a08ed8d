/*
 * Binds client presentation to the mod's registered content, all on the mod event bus. During
 * client setup it connects the shrine menu type to ShrineScreen and gives the grave block the
 * RenderType.m_110463_ render layer. Both steps run through enqueueWork, so they happen on the
 * main thread rather than in Forge's parallel setup phase. Separately, when renderers are
 * registered, it attaches the grave and obelisk block entity renderers to their block entity
 * types.
 */
package com.example.deathreaper.client;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.client.render.ObeliskRenderer;
import com.example.deathreaper.client.render.PlayerGraveRenderer;
import com.example.deathreaper.client.screen.ShrineScreen;
import com.example.deathreaper.registry.ModBlockEntities;
import com.example.deathreaper.registry.ModBlocks;
import com.example.deathreaper.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = DeathReaperMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientSetup {
    private ClientSetup() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // ShrineScreen::new acts as the factory for every opened shrine menu, so the screen's
        // constructor must match that shape.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                ModMenus.SHRINE.get(), ShrineScreen::new));
        // Render layer for the grave block.
        event.enqueueWork(() -> ItemBlockRenderTypes.setRenderLayer(
                ModBlocks.PLAYER_GRAVE.get(), RenderType.m_110463_()));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each block entity type is paired with a renderer constructor, and Forge calls that
        // constructor when it builds the renderers.
        event.registerBlockEntityRenderer(ModBlockEntities.PLAYER_GRAVE.get(), PlayerGraveRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.OBELISK.get(), ObeliskRenderer::new);
    }
}
