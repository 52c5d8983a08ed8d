// Stand-in for Minecraft's net.minecraft.Util.
package net.minecraft;

public class Util {
    // The stand-in has no real frames: its clock moves 50 ms with each client tick.
    private static long millis;

    // getMillis: a monotonic millisecond clock
    public static long m_137550_() {
        return millis;
    }

    // Stand-in only: called once per client tick.
    public static void advanceTick() {
        millis += 50;
    }
}
