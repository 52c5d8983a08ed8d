// Stand-in for Minecraft's net.minecraft.nbt.NumericTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    // getAsNumber
    public abstract Number m_8103_();

    // getAsLong
    public long m_7046_() {
        return m_8103_().longValue();
    }

    // getAsInt
    public int m_7047_() {
        return m_8103_().intValue();
    }

    // getAsByte
    public byte m_7063_() {
        return m_8103_().byteValue();
    }

    // getAsDouble
    public double m_7061_() {
        return m_8103_().doubleValue();
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && m_8103_().equals(((NumericTag) o).m_8103_());
    }

    @Override
    public int hashCode() {
        return m_8103_().hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
