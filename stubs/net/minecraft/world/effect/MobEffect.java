// Stand-in for Minecraft's net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;

    public MobEffect(MobEffectCategory category, int color) {
        // Ignores color, which Minecraft keeps.
        this.category = category;
    }

    // getCategory
    public MobEffectCategory m_19483_() {
        return category;
    }
}
