// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The client's own player, a copy of the server player refreshed by {@link #syncFrom}. */
public class LocalPlayer extends Player {
    /**
     * By default, respawning and closing a container tell nobody; Minecraft sends both to the
     * server.
     */
    private Runnable respawnHandler = () -> { };
    private Runnable closeContainerHandler = () -> { };
    private boolean creative;
    private boolean spectator;

    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
    }

    // respawn: asks the server to respawn this player
    public void m_7583_() {
        respawnHandler.run();
    }

    // closeContainer: tells the server the open container is closed, then leaves the screen
    public void m_6915_() {
        closeContainerHandler.run();
        Minecraft.m_91087_().m_91152_(null);
    }

    // playSound: a sound heard by this player only; sounds do nothing in the stand-in
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    // playNotifySound: a sound for this player only, in the given category; does nothing here
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Stays false until setGameMode runs.
     */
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

    /** Stand-in only: what closing a container screen tells the server. */
    public void setCloseContainerHandler(Runnable handler) {
        this.closeContainerHandler = handler;
    }

    /** Stand-in only: moves this player into another client level (a dimension change). */
    public void setLevel(ClientLevel level) {
        changeLevel(level);
    }

    /** Stand-in only: takes over what the server sends about its player. */
    public void syncFrom(Player server) {
        m_7678_(server.m_20185_(), server.m_20186_(), server.m_20189_(), server.m_146908_(), server.m_146909_());
        m_6853_(server.m_20096_());
        m_21051_(Attributes.f_22276_).m_22100_(server.m_21233_());
        m_21153_(server.m_21223_());
        m_21221_().clear();
        for (MobEffectInstance effect : server.m_21220_()) {
            m_21221_().put(effect.m_19544_(), new MobEffectInstance(effect.m_19544_(), effect.m_19557_(),
                    effect.m_19564_(), effect.m_19571_(), effect.m_19572_(), effect.m_19575_()));
        }
        Inventory from = server.m_150109_();
        Inventory to = m_150109_();
        for (int slot = 0; slot < from.m_6643_(); slot++) {
            to.m_6836_(slot, from.m_8020_(slot).m_41777_());
        }
        to.f_35977_ = from.f_35977_;
        setGameMode(server.m_7500_(), server.m_5833_());
    }
}
