// Stand-in for Minecraft's net.minecraft.world.effect.MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    // getEffect
    public MobEffect m_19544_() {
        return effect;
    }

    // getDuration
    public int m_19557_() {
        return duration;
    }

    // getAmplifier
    public int m_19564_() {
        return amplifier;
    }

    // isAmbient
    public boolean m_19571_() {
        return ambient;
    }

    // isVisible (particles shown)
    public boolean m_19572_() {
        return visible;
    }

    // showIcon
    public boolean m_19575_() {
        return showIcon;
    }

    // Stand-in only: one tick passes; returns true while time is left.
    public boolean tickDown() {
        // This only counts down, while Minecraft's instance tick also applies the effect to the
        // entity when due.
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        // This shows MobEffect's Object text where Minecraft prints the effect's description id.
        return effect + " x " + (amplifier + 1) + ", duration " + duration;
    }
}
