// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    // MOVEMENT_SPEED
    public static final MobEffect f_19596_ = register("speed", MobEffectCategory.BENEFICIAL);
    // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19597_ = register("slowness", MobEffectCategory.HARMFUL);
    // DIG_SPEED (haste)
    public static final MobEffect f_19598_ = register("haste", MobEffectCategory.BENEFICIAL);
    // DIG_SLOWDOWN (mining fatigue)
    public static final MobEffect f_19599_ = register("mining_fatigue", MobEffectCategory.HARMFUL);
    // DAMAGE_BOOST (strength)
    public static final MobEffect f_19600_ = register("strength", MobEffectCategory.BENEFICIAL);
    // JUMP
    public static final MobEffect f_19603_ = register("jump_boost", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19605_ = register("regeneration", MobEffectCategory.BENEFICIAL);
    // DAMAGE_RESISTANCE
    public static final MobEffect f_19606_ = register("resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19607_ = register("fire_resistance", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19609_ = register("invisibility", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19611_ = register("night_vision", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19613_ = register("weakness", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19615_ = register("wither", MobEffectCategory.HARMFUL);
    public static final MobEffect f_19617_ = register("absorption", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19591_ = register("slow_falling", MobEffectCategory.BENEFICIAL);
    public static final MobEffect f_19592_ = register("conduit_power", MobEffectCategory.BENEFICIAL);

    private static MobEffect register(String name, MobEffectCategory category) {
        // Every effect gets color 0 and no attribute modifiers here, unlike Minecraft, where
        // speed, slowness, strength and others carry their own color and attribute changes.
        MobEffect effect = new MobEffect(category, 0);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
