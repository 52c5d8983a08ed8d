// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /**
     * Stays the identity rotation here, while the game updates it each frame to face the camera.
     */
    private final Quaternionf cameraOrientation = new Quaternionf();

    // cameraOrientation: the rotation that turns billboards toward the camera
    public Quaternionf m_253208_() {
        return cameraOrientation;
    }
}
