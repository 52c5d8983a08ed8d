// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11703_ = register("entity.blaze.ambient");
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final SoundEvent f_11737_ = register("block.beacon.ambient");
    public static final SoundEvent f_11739_ = register("block.beacon.power_select");
    public static final SoundEvent f_11824_ = register("entity.dolphin.splash");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11862_ = register("entity.evoker.cast_spell");
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12228_ = register("entity.phantom.bite");
    public static final SoundEvent f_12278_ = register("entity.player.splash.high_speed");
    public static final SoundEvent f_12286_ = register("particle.soul_escape");
    public static final SoundEvent f_12326_ = register("block.portal.trigger");
    public static final SoundEvent f_12363_ = register("entity.ravager.roar");
    public static final SoundEvent f_12376_ = register("block.respawn_anchor.charge");
    // a holder in the game (respawn anchor deplete); the mod reads it through get()
    public static final Holder<SoundEvent> f_12377_ = Holder.m_205709_(register("block.respawn_anchor.deplete"));
    public static final SoundEvent f_12404_ = register("entity.wither.spawn");
    public static final SoundEvent f_12563_ = register("entity.zombie_villager.cure");
    public static final SoundEvent f_12630_ = register("entity.zombie.break_wooden_door");
    public static final SoundEvent f_144071_ = register("block.azalea_leaves.place");
    public static final SoundEvent f_144108_ = register("block.deepslate.break");
    public static final SoundEvent f_144242_ = register("block.amethyst_block.break");
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
    public static final SoundEvent f_215769_ = register("entity.warden.roar");
    public static final SoundEvent f_276532_ = register("block.sniffer_egg.crack");

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        SoundEvent sound = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return sound;
    }
}
