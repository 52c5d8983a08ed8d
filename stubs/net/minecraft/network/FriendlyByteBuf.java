// Stand-in for Minecraft's net.minecraft.network.FriendlyByteBuf (a wrapper over a netty ByteBuf).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/** The wire types the mod uses over a netty ByteBuf: varints, UTF-8 strings, packed BlockPos, UUIDs, JSON text. */
public class FriendlyByteBuf {
    private static final int MAX_COMPONENT_LENGTH = 262144;
    private static final int XZ_BITS = 26;
    private static final int Y_BITS = 12;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    public byte readByte() {
        return source.readByte();
    }

    public FriendlyByteBuf writeDouble(double value) {
        source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return source.readDouble();
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int value) {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            source.writeByte((rest & 0x7F) | 0x80);
            rest >>>= 7;
        }
        source.writeByte(rest);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            if (shift >= 35) {
                // Minecraft reads a sixth byte before throwing a RuntimeException; this stops
                // after five and throws IllegalStateException.
                throw new IllegalStateException("varint longer than 5 bytes");
            }
            b = source.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }

    /** writeUtf: a varint byte length, then the UTF-8 bytes. */
    public FriendlyByteBuf m_130072_(String value, int maxLength) {
        // Only the char count is checked here; Minecraft also rejects more than three bytes per
        // allowed char, throwing EncoderException.
        checkLength(value, maxLength);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130136_(int maxLength) {
        // Minecraft first rejects a byte length above three times the limit, or a negative one,
        // with DecoderException; here the array is sized from the raw varint.
        byte[] bytes = new byte[m_130242_()];
        source.readBytes(bytes);
        return checkLength(new String(bytes, StandardCharsets.UTF_8), maxLength);
    }

    private static String checkLength(String value, int maxLength) {
        if (value.length() > maxLength) {
            throw new IllegalArgumentException("text of " + value.length() + " chars, limit " + maxLength);
        }
        return value;
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID uuid) {
        source.writeLong(uuid.getMostSignificantBits());
        source.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() {
        long most = source.readLong();
        long least = source.readLong();
        return new UUID(most, least);
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        long x = pos.m_123341_() & ((1L << XZ_BITS) - 1);
        long z = pos.m_123343_() & ((1L << XZ_BITS) - 1);
        long y = pos.m_123342_() & ((1L << Y_BITS) - 1);
        source.writeLong((x << (XZ_BITS + Y_BITS)) | (z << Y_BITS) | y);
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        long packed = source.readLong();
        int x = (int) (packed >> (XZ_BITS + Y_BITS));
        int z = (int) ((packed << XZ_BITS) >> (XZ_BITS + Y_BITS));
        int y = (int) ((packed << (64 - Y_BITS)) >> (64 - Y_BITS));
        return new BlockPos(x, y, z);
    }

    /** writeComponent: the component's JSON as a string. */
    public FriendlyByteBuf m_130083_(Component component) {
        return m_130072_(Component.Serializer.m_130703_(component), MAX_COMPONENT_LENGTH);
    }

    /** readComponent */
    public Component m_130238_() {
        return Component.Serializer.m_130701_(m_130136_(MAX_COMPONENT_LENGTH));
    }
}
