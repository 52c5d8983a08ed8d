// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private static final SimpleCommandExceptionType NOT_PLAYER =
        new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final Entity entity;
    private final MinecraftServer server;
    private final ServerLevel level;
    private final Vec3 position;
    private final int permissionLevel;
    private final String textName;
    private final List<Component> messages = new ArrayList<>();

    /**
     * Stand-in constructor. entity is null for the server console; permissionLevel is 0 for a
     * plain player, 2 and up for operators, 4 for the console.
     */
    public CommandSourceStack(Entity entity, MinecraftServer server, ServerLevel level, Vec3 position,
                              int permissionLevel, String textName) {
        this.entity = entity;
        this.server = server;
        this.level = level;
        this.position = position;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
    }

    // hasPermission
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** Stand-in only: the permission level this source was made with. */
    public int getPermissionLevel() {
        return permissionLevel;
    }

    // getEntity: null for the console
    public Entity m_81373_() {
        return entity;
    }

    // getPlayer: the source entity when it is a server player, else null
    public ServerPlayer m_230896_() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    // getPlayerOrException
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw NOT_PLAYER.create();
    }

    // getServer
    public MinecraftServer m_81377_() {
        return server;
    }

    // getLevel
    public ServerLevel m_81372_() {
        return level;
    }

    // getPosition
    public Vec3 m_81371_() {
        return position;
    }

    // getTextName
    public String m_81368_() {
        return textName;
    }

    // sendSuccess(message supplier, broadcast to operators): the stand-in has no other operators to tell
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        send(message.get());
    }

    // sendFailure: the message in red
    public void m_81352_(Component message) {
        send(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void send(Component message) {
        messages.add(message);
        if (entity instanceof ServerPlayer player) {
            player.m_213846_(message);
        }
    }

    /** Stand-in only: every message sent to this source, in order. */
    public List<Component> getMessages() {
        return messages;
    }

    // getOnlinePlayerNames
    @Override
    public Collection<String> m_5982_() {
        List<String> names = new ArrayList<>();
        if (server != null) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                names.add(player.m_36316_().getName());
            }
        }
        return names;
    }
}
