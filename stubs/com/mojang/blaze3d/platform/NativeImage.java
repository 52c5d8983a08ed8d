// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** A decoded image held as ARGB pixels in memory; nothing is uploaded anywhere. */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    private NativeImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    // read: decodes a PNG (or any format javax.imageio reads) from the stream
    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("Could not decode image");
        }
        int w = image.getWidth();
        int h = image.getHeight();
        return new NativeImage(w, h, image.getRGB(0, 0, w, h, null, 0, w));
    }

    // getWidth
    public int m_84982_() {
        return width;
    }

    // getHeight
    public int m_85084_() {
        return height;
    }

    // getPixelRGBA: the pixel packed as ABGR, as the game hands it out
    public int m_84985_(int x, int y) {
        if (pixels == null) {
            throw new IllegalStateException("Image is not allocated.");
        }
        if (x < 0 || y < 0 || x >= width || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        }
        int argb = pixels[y * width + x];
        return (argb & 0xFF00FF00) | ((argb >> 16) & 0xFF) | ((argb & 0xFF) << 16);
    }

    @Override
    public void close() {
        pixels = null;
    }
}
