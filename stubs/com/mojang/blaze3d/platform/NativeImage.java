// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** A decoded image's size; nothing is uploaded anywhere. */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // read: decodes a PNG (or any format javax.imageio reads) from the stream
    public static NativeImage m_85058_(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("not an image");
        }
        return new NativeImage(image.getWidth(), image.getHeight());
    }

    // getWidth
    public int m_84982_() {
        return width;
    }

    // getHeight
    public int m_85084_() {
        return height;
    }

    @Override
    public void close() {
    }
}
