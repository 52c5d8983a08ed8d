// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector (players only).
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
    /** What the selector was written as: "@s", "@a", or a player name. */
    private final String text;

    public EntitySelector(String text) {
        this.text = text;
    }

    /** The players selected for the source: @s the source's own player, @a everyone online, else the named one. */
    public List<ServerPlayer> findPlayers(CommandSourceStack source) {
        List<ServerPlayer> result = new ArrayList<>();
        // There is no permission check here. In the game, @ selectors need permission level 2.
        if (text.equals("@s")) {
            if (source.m_230896_() != null) {
                result.add(source.m_230896_());
            }
            return result;
        }
        MinecraftServer server = source.m_81377_();
        if (server == null) {
            return result;
        }
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (text.equals("@a") || player.m_36316_().getName().equalsIgnoreCase(text)) {
                result.add(player);
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "EntitySelector{" + text + "}";
    }
}
