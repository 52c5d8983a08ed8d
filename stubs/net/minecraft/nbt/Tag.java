// Stand-in for Minecraft's net.minecraft.nbt.Tag.
package net.minecraft.nbt;

public interface Tag {
    // type ids: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound,
    // 11 int array; 99 in a contains(key, type) query means any number
    byte TAG_END = 0;
    byte TAG_BYTE = 1;
    byte TAG_DOUBLE = 6;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;
    int TAG_ANY_NUMERIC = 99;

    // getId
    byte m_7060_();

    // copy
    Tag m_6426_();

    // getAsString
    String m_7916_();
}
