// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * The client's own player in the client level. Its game mode is what the server last told it; requests
 * to the server go through a handler the host installs.
 */
public class LocalPlayer extends Player {
    private Runnable respawnHandler = () -> { };
    private boolean creative;
    private boolean spectator;

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
    }

    // respawn: asks the server to respawn this player
    public void m_7583_() {
        respawnHandler.run();
    }

    // playSound: a sound heard by this player only; sounds do nothing in the stand-in
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    // playNotifySound: a sound for this player only, in the given category; does nothing here
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    /** Stand-in only: the game mode the server reports for this player. */
    public void setGameMode(boolean creative, boolean spectator) {
        this.creative = creative;
        this.spectator = spectator;
    }

    /** Stand-in only: what a respawn request does (the host sends it to the server). */
    public void setRespawnHandler(Runnable handler) {
        this.respawnHandler = handler;
    }
}
