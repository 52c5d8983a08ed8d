// Stand-in for Minecraft's net.minecraft.network.chat.contents.LiteralContents.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record LiteralContents(String text) implements ComponentContents {
    public static final LiteralContents EMPTY = new LiteralContents("");

    @Override
    public String toString() {
        return "literal{" + text + "}";
    }
}
