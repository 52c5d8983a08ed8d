// Stand-in for Minecraft's net.minecraft.nbt.ByteTag.
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    // valueOf
    public static ByteTag m_128266_(byte data) {
        // The game reuses one cached tag per value.
        return new ByteTag(data);
    }

    @Override
    public byte m_7060_() {
        return 1;
    }

    @Override
    public Number m_8103_() {
        return data;
    }

    @Override
    public String m_7916_() {
        return data + "b";
    }
}
