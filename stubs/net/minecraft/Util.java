// Stand-in for Minecraft's net.minecraft.Util.
package net.minecraft;

public class Util {
    private Util() {
    }

    // getMillis: a monotonic millisecond clock
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L;
    }
}
