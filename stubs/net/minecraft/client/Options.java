// Stand-in for Minecraft's net.minecraft.client.Options.
package net.minecraft.client;

/** The player's client options the mod reads, with the game's defaults. */
public class Options {
    /** Stand-in only: "text background: chat only" (on by default). */
    public boolean backgroundForChatOnly = true;
    /** Stand-in only: text background opacity, 0..1 (0.5 by default). */
    public double textBackgroundOpacity = 0.5;

    // getBackgroundOpacity: the caller's default unless backgrounds are on for all text
    public float m_92141_(float defaultOpacity) {
        return backgroundForChatOnly ? defaultOpacity : (float) textBackgroundOpacity;
    }
}
