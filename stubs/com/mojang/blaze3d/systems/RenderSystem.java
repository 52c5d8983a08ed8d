// Stand-in for Minecraft's com.mojang.blaze3d.systems.RenderSystem.
package com.mojang.blaze3d.systems;

/** Keeps the render state the mod toggles; nothing is drawn. */
public class RenderSystem {
    private static boolean depthTest = true;

    /**
     * No render-thread check in this stub, unlike Minecraft, which asserts it.
     */
    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    /** Stand-in only: whether depth testing is currently on. */
    public static boolean isDepthTestEnabled() {
        return depthTest;
    }
}
