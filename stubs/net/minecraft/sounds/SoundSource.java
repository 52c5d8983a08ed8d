// Stand-in for Minecraft's net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

/**
 * The game's enum has more sources between these, so ordinal() and values() differ from it.
 */
public enum SoundSource {
    MASTER,
    WEATHER,
    BLOCKS,
    PLAYERS
}
