// Stand-in for Minecraft's net.minecraft.server.players.PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    // getPlayers
    public List<ServerPlayer> m_11314_() {
        return players;
    }

    // getPlayer(uuid)
    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    // Stand-in: adds a joined player (events and level placement are the caller's part).
    public void addPlayer(ServerPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    // Stand-in: puts a new player object in the old one's place (respawn).
    public void replacePlayer(ServerPlayer old, ServerPlayer replacement) {
        int index = players.indexOf(old);
        if (index >= 0) {
            players.set(index, replacement);
        } else {
            players.add(replacement);
        }
    }

    // respawn: a new player object at the world spawn takes the old one's place
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepEverything) {
        // This stub always respawns in the overworld at 0.5, 64, 0.5, while the game uses the
        // player's respawn point and its dimension when set.
        ServerLevel level = server.m_129783_();
        ServerPlayer fresh = new ServerPlayer(server, level, old.m_36316_());
        fresh.m_9015_(old, keepEverything);
        fresh.m_6034_(0.5, 64, 0.5);
        old.m_9236_().removeEntity(old);
        replacePlayer(old, fresh);
        level.m_7967_(fresh);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, !keepEverything));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepEverything));
        return fresh;
    }
}
