/*
 * Draws client-side power effects at the AFTER_TRANSLUCENT_BLOCKS stage and hides veiled players.
 * onRenderLevel reads revealed ore positions and an optional grave marker from ClientPowerState.
 * It tints them with the bound god's colour from ClientGodState and passes each block to box as a
 * line outline. onRenderLiving cancels rendering of any player whose m_20148_ id ClientPowerState
 * reports as veiled.
 */
package com.example.deathreaper.client.render;

import com.example.deathreaper.client.ClientGodState;
import com.example.deathreaper.client.ClientPowerState;
import com.example.deathreaper.god.God;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Power overlays, drawn at render stage AFTER_TRANSLUCENT_BLOCKS: outlines
 * around revealed ores and a fading column above the grave marker. Veiled
 * players are not rendered at all.
 */
@Mod.EventBusSubscriber(modid = "deathreaper", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class PowerOverlayRenderer {

    private PowerOverlayRenderer() {
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        List<BlockPos> ores = ClientPowerState.ores();
        BlockPos grave = ClientPowerState.graveMarker();
        // With nothing to draw, the method changes no buffer, pose or depth state at all.
        if (ores.isEmpty() && grave == null) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        VertexConsumer lines = buffers.m_6299_(RenderType.m_110504_());
        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();

        God god = ClientGodState.god();
        // Without a bound god the outlines are white. Otherwise the colour's low 24 bits are split
        // into channels, and any top byte is ignored: 0xC9A6FF gives r = 201/255 ≈ 0.79, g =
        // 166/255 ≈ 0.65 and b = 1.0.
        int tint = god == null ? 0xFFFFFF : god.color();
        float r = ((tint >> 16) & 0xFF) / 255.0F;
        float g = ((tint >> 8) & 0xFF) / 255.0F;
        float b = (tint & 0xFF) / 255.0F;

        pose.m_85836_();
        // Translating by the negated camera position lets box take plain world block coordinates.
        pose.m_85837_(-camera.f_82479_, -camera.f_82480_, -camera.f_82481_);
        // With depth testing off, the outlines show through terrain. It is switched back on only
        // after the m_109912_ call for the same line render type.
        RenderSystem.disableDepthTest();

        // Outline each revealed ore.
        for (BlockPos pos : ores) {
            box(pose, lines, pos, r, g, b, 0.9F);
        }

        // Column above the grave marker, fading with height.
        if (grave != null) {
            for (int i = 0; i < 24; i++) {
                BlockPos column = grave.m_6630_(i);
                // Alpha falls by 0.03 per step, from 0.85 at i = 0 to 0.16 at i = 23, so every
                // column box passes the a <= 0 check in box.
                float a = 0.85F - i * 0.03F;
                box(pose, lines, column, r, g, b, a);
            }
        }

        buffers.m_109912_(RenderType.m_110504_());
        RenderSystem.enableDepthTest();
        pose.m_85849_();
    }

    private static void box(PoseStack pose, VertexConsumer lines, BlockPos pos,
                             float r, float g, float b, float a) {
        // Callers that fade alpha downward can pass zero or less, and such boxes emit no vertices.
        if (a <= 0.0F) {
            return;
        }
        // Expanding each side by 0.002 makes the outline 1.004 blocks wide, so its lines sit just
        // outside the block's faces.
        LevelRenderer.m_109608_(pose, lines,
                pos.m_123341_() - 0.002, pos.m_123342_() - 0.002, pos.m_123343_() - 0.002,
                pos.m_123341_() + 1.002, pos.m_123342_() + 1.002, pos.m_123343_() + 1.002, r, g, b, a);
    }

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
        // Veiled players are not rendered.
        if (!(event.getEntity() instanceof Player player)) {
            // Only players are checked; every other living entity renders normally.
            return;
        }
        if (ClientPowerState.isVeiled(player.m_20148_())) {
            event.setCanceled(true);
        }
    }
}
