// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

public class ServerPlayer extends Player {
    // server
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    // gameMode: block use, item use and breaking for this player
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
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
        // Unlike the game, changing level here sends no packets and posts no Forge
        // dimension-change event.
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

    public int getPermissionLevel() {
        return permissionLevel;
    }

    // Stand-in only: "survival", "creative", "adventure" or "spectator"; creative also sets the
    // creative abilities.
    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
        boolean creative = "creative".equals(gameMode);
        boolean spectator = "spectator".equals(gameMode);
        m_150110_().f_35937_ = creative;
        m_150110_().f_35934_ = creative || spectator;
    }

    // restoreFrom: what a respawned player keeps of the old one; inventory and experience only with
    // keepEverything (leaving the End), the keepInventory rule or as a spectator
    public void m_9015_(ServerPlayer old, boolean keepEverything) {
        setGameMode(old.gameMode);
        permissionLevel = old.permissionLevel;
        if (keepEverything || old.m_9236_().m_46469_().m_46207_(GameRules.f_46133_) || old.m_5833_()) {
            for (int i = 0; i < m_150109_().m_6643_(); i++) {
                m_150109_().m_6836_(i, old.m_150109_().m_8020_(i));
            }
            m_150109_().f_35977_ = old.m_150109_().f_35977_;
            f_36078_ = old.f_36078_;
            f_36079_ = old.f_36079_;
            f_36080_ = old.f_36080_;
        }
        if (keepEverything) {
            m_21153_(old.m_21223_());
            m_36324_().m_38705_(old.m_36324_().m_38702_());
            m_36324_().m_38717_(old.m_36324_().m_38722_());
        }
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
