// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType.
package net.minecraft.world.level.block;

/** Volume and pitch of a block's sounds; the stand-in plays no sounds. */
public class SoundType {
    // STONE
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    // DEEPSLATE
    public static final SoundType f_154677_ = new SoundType(1.0F, 1.0F);

    private final float volume;
    private final float pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "SoundType{volume=" + volume + ", pitch=" + pitch + "}";
    }
}
