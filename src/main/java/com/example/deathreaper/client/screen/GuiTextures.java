package com.example.deathreaper.client.screen;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.util.ModConstants;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** UV coordinates into the UI sheet and helpers for drawing the mod's GUI textures. */
@OnlyIn(Dist.CLIENT)
public final class GuiTextures {

    public static final ResourceLocation SHEET = ModConstants.TEX_DEATH_SCREEN;
    /** The reaper portrait. */
    public static final ResourceLocation REAPER = ModConstants.TEX_REAPER;
    /** A small square that each particle tints to its own colour and size. */
    public static final ResourceLocation PARTICLE = ModConstants.TEX_PARTICLE;

    /** The sheet is 256x256. */
    public static final int SHEET_SIZE = 256;

    /** 9-slice source region; {@code border} is the size of each corner. */
    public record Region(int u, int v, int width, int height, int border) {}

    /** A single UV rectangle on the sheet. */
    public record Sprite(int u, int v, int width, int height) {}

    /**
     * Both 9-slice regions use 16-pixel corners, so panels and frames narrower or shorter than 32
     * pixels overlap their corners.
     */
    public static final Region PANEL = new Region(0, 0, 64, 64, 16);
    public static final Region FRAME = new Region(64, 0, 64, 64, 16);

    /** Button tiles; they are stretched to the button size instead of 9-sliced. */
    public static final Sprite BUTTON_IDLE = new Sprite(0, 64, 200, 24);
    public static final Sprite BUTTON_HOVER = new Sprite(0, 88, 200, 24);
    public static final Sprite BUTTON_DISABLED = new Sprite(0, 112, 200, 24);

    /** A divider ornament, stretched to the width it is drawn at. */
    public static final Sprite ORNAMENT = new Sprite(0, 136, 200, 8);

    /** Natural size of the reaper portrait; defaults until {@link #resolveReaperSize()} reads it. */
    private static int reaperWidth = 512;
    private static int reaperHeight = 768;

    private GuiTextures() {
    }

    /** Draws the whole sprite stretched to the given size. */
    public static void drawSprite(GuiGraphics graphics, Sprite sprite, int x, int y, int width, int height) {
        graphics.m_280411_(SHEET, x, y, width, height,
                sprite.u(), sprite.v(), sprite.width(), sprite.height(),
                SHEET_SIZE, SHEET_SIZE);
    }

    /**
     * Draws a 9-slice panel: the four corners keep their size, the edges stretch along one axis
     * and the centre fills the rest.
     */
    public static void drawNineSlice(GuiGraphics graphics, Region region, int x, int y, int width, int height) {
        int b = region.border();
        int u = region.u(), v = region.v();
        int rw = region.width(), rh = region.height();
        // For a 64-pixel region with a 16-pixel border, the source middle is 32 pixels, stretched
        // to whatever the target middle is.
        int srcMidW = rw - 2 * b;
        int srcMidH = rh - 2 * b;
        // Clamped at zero so a box smaller than two borders skips the edges and centre instead of
        // drawing with a negative size; the corners are still drawn and overlap.
        int dstMidW = Math.max(0, width - 2 * b);
        int dstMidH = Math.max(0, height - 2 * b);

        // corners
        blit(graphics, x, y, b, b, u, v, b, b);
        // The right and bottom corners are anchored to the far edges, so they stay aligned for any
        // target size.
        blit(graphics, x + width - b, y, b, b, u + rw - b, v, b, b);
        blit(graphics, x, y + height - b, b, b, u, v + rh - b, b, b);
        blit(graphics, x + width - b, y + height - b, b, b, u + rw - b, v + rh - b, b, b);

        // edges
        if (dstMidW > 0) {
            blit(graphics, x + b, y, dstMidW, b, u + b, v, srcMidW, b);
            blit(graphics, x + b, y + height - b, dstMidW, b, u + b, v + rh - b, srcMidW, b);
        }
        if (dstMidH > 0) {
            blit(graphics, x, y + b, b, dstMidH, u, v + b, b, srcMidH);
            blit(graphics, x + width - b, y + b, b, dstMidH, u + rw - b, v + b, b, srcMidH);
        }

        // centre
        if (dstMidW > 0 && dstMidH > 0) {
            blit(graphics, x + b, y + b, dstMidW, dstMidH, u + b, v + b, srcMidW, srcMidH);
        }
    }

    private static void blit(GuiGraphics graphics, int x, int y, int width, int height,
                             int u, int v, int uWidth, int vHeight) {
        graphics.m_280411_(SHEET, x, y, width, height, u, v, uWidth, vHeight, SHEET_SIZE, SHEET_SIZE);
    }

    /** Reads the reaper portrait's natural size; keeps the previous size when it cannot be read. */
    public static void resolveReaperSize() {
        Optional<Resource> resource = Minecraft.m_91087_().m_91098_().m_213713_(REAPER);
        if (resource.isEmpty()) {
            DeathReaperMod.LOGGER.warn("Reaper portrait {} is missing - keeping the last known size", REAPER);
            return;
        }
        try (InputStream stream = resource.get().m_215507_(); NativeImage image = NativeImage.m_85058_(stream)) {
            // A zero-sized image is ignored, keeping the previous size so reaperAspect never
            // divides by zero.
            if (image.m_84982_() > 0 && image.m_85084_() > 0) {
                reaperWidth = image.m_84982_();
                reaperHeight = image.m_85084_();
            }
        } catch (IOException e) {
            DeathReaperMod.LOGGER.warn("Could not read the reaper portrait {}", REAPER, e);
        }
    }

    public static int reaperWidth() {
        return reaperWidth;
    }

    public static int reaperHeight() {
        return reaperHeight;
    }

    public static float reaperAspect() {
        // With the default 512x768 this is about 0.667.
        return (float) reaperWidth / reaperHeight;
    }

    /**
     * Draws the reaper portrait fitted into a region without touching the area around it, so the
     * background of every screen shows through. The aspect ratio is kept (no distortion) and the
     * result is centred in the region.
     */
    public static void drawReaper(GuiGraphics graphics, int x, int y, int boxWidth, int boxHeight) {
        if (boxWidth <= 0 || boxHeight <= 0) {
            return;
        }
        // The smaller scale wins, so the whole image fits in the box. A 512x768 image in a 200x200
        // box scales by 0.26, to 133x200.
        float ratio = Math.min((float) boxWidth / reaperWidth, (float) boxHeight / reaperHeight);
        // At least one pixel, so a tiny box never yields a zero-sized draw.
        int width = Math.max(1, Math.round(reaperWidth * ratio));
        int height = Math.max(1, Math.round(reaperHeight * ratio));
        int drawX = x + (boxWidth - width) / 2;
        int drawY = y + (boxHeight - height) / 2;
        // Source and texture size are both the full image size, so the entire image maps onto the
        // drawn rectangle.
        graphics.m_280411_(REAPER, drawX, drawY, width, height, 0.0F, 0.0F, reaperWidth, reaperHeight, reaperWidth, reaperHeight);
    }

    /** Cache of natural image sizes, read once per texture instead of once per frame. */
    private static final Map<ResourceLocation, int[]> SIZES = new HashMap<>();

    /** The natural pixel size of an image, so that it can be fitted without distorting it. */
    public static int[] sizeOf(ResourceLocation texture) {
        // The cache is a plain HashMap, so it is meant to be used from the render thread only.
        // Each miss reads the image from the resource manager; failures cache the 64x64 fallback
        // until invalidateSizes is called.
        return SIZES.computeIfAbsent(texture, GuiTextures::readSize);
    }

    private static int[] readSize(ResourceLocation texture) {
        Optional<Resource> resource = Minecraft.m_91087_().m_91098_().m_213713_(texture);
        if (resource.isEmpty()) {
            // The fallback size is square, so a missing texture is drawn undistorted at the box's
            // smaller side.
            DeathReaperMod.LOGGER.warn("Texture {} is missing - assuming 64x64", texture);
            return new int[]{64, 64};
        }
        try (InputStream stream = resource.get().m_215507_(); NativeImage image = NativeImage.m_85058_(stream)) {
            if (image.m_84982_() > 0 && image.m_85084_() > 0) {
                return new int[]{image.m_84982_(), image.m_85084_()};
            }
        } catch (IOException e) {
            DeathReaperMod.LOGGER.warn("Could not read {}", texture, e);
        }
        return new int[]{64, 64};
    }

    /** Forgets all cached image sizes. */
    public static void invalidateSizes() {
        // The cache must be cleared when resources reload, or replaced textures keep their old
        // proportions.
        SIZES.clear();
    }

    /** Draws an image into a region, keeping its own aspect ratio and centring it. */
    public static void drawFitted(GuiGraphics graphics, ResourceLocation texture, int x, int y, int boxWidth, int boxHeight) {
        if (boxWidth <= 0 || boxHeight <= 0) {
            return;
        }
        int[] size = sizeOf(texture);
        float ratio = Math.min((float) boxWidth / size[0], (float) boxHeight / size[1]);
        int width = Math.max(1, Math.round(size[0] * ratio));
        int height = Math.max(1, Math.round(size[1] * ratio));
        graphics.m_280411_(texture, x + (boxWidth - width) / 2, y + (boxHeight - height) / 2,
                width, height, 0.0F, 0.0F, size[0], size[1], size[0], size[1]);
    }

    /**
     * Draws one particle square of any colour and size. The 8x8 texture is tinted by the given
     * colour and stretched to the given size.
     */
    public static void drawParticle(GuiGraphics graphics, int x, int y, int size,
                                    float red, float green, float blue, float alpha) {
        // The tint stays active only for this one draw and is reset to white straight after it.
        graphics.m_280246_(red, green, blue, alpha);
        graphics.m_280411_(PARTICLE, x, y, size, size, 0.0F, 0.0F, 8, 8, 8, 8);
        graphics.m_280246_(1F, 1F, 1F, 1F);
    }

}
