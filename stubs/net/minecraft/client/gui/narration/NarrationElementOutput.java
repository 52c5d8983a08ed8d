// Stand-in for Minecraft's net.minecraft.client.gui.narration.NarrationElementOutput.
package net.minecraft.client.gui.narration;

/** Receives what a widget would say to the narrator; the stand-in narrates nothing. */
public interface NarrationElementOutput {
}
