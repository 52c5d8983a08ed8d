// Stand-in for Minecraft's net.minecraft.network.chat.CommonComponents.
package net.minecraft.network.chat;

public class CommonComponents {
    // EMPTY: a literal with no text
    public static final Component f_237098_ = Component.m_237119_();
}
