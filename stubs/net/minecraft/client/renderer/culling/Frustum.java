// Stand-in for Minecraft's net.minecraft.client.renderer.culling.Frustum.
package net.minecraft.client.renderer.culling;

/** The camera's view volume; the stand-in culls nothing. */
public class Frustum {
}
