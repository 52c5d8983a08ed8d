// Stand-in for Minecraft's net.minecraft.world.entity.player.Abilities.
package net.minecraft.world.entity.player;

/**
 * Only two of Minecraft's ability flags.
 */
public class Abilities {
    // invulnerable
    public boolean f_35934_;
    // instabuild (creative building)
    public boolean f_35937_;
}
