// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    // server
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private String gameMode = "survival";
    private int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, BlockPos.f_121853_, 0.0F, profile);
        this.f_8924_ = server;
    }

    // serverLevel
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    // teleportTo(level, x, y, z, yRot, xRot)
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            boolean wasPresent = m_9236_() != null && m_9236_().allEntities().contains(this);
            if (m_9236_() != null) {
                m_9236_().removeEntity(this);
            }
            changeLevel(level);
            if (wasPresent) {
                level.m_7967_(this);
            }
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    // hasPermissions
    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    // Stand-in only: operator level 0-4 (the server's op list in the game).
    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    // Stand-in only: "survival", "creative", "adventure" or "spectator"; creative also sets the
    // creative abilities.
    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
        boolean creative = "creative".equals(gameMode);
        boolean spectator = "spectator".equals(gameMode);
        m_150110_().f_35937_ = creative;
        m_150110_().f_35934_ = creative || spectator;
        m_150110_().f_35936_ = creative || spectator;
        m_150110_().f_35938_ = !spectator && !"adventure".equals(gameMode);
        if (!m_150110_().f_35936_) {
            m_150110_().f_35935_ = false;
        }
    }

    // Stand-in only: the current game mode name.
    public String getGameMode() {
        return gameMode;
    }

    @Override
    public boolean m_7500_() {
        return "creative".equals(gameMode);
    }

    @Override
    public boolean m_5833_() {
        return "spectator".equals(gameMode);
    }
}
