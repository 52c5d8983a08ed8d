// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import java.util.ArrayList;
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
        new SimpleCommandExceptionType(new LiteralMessage("Only a player can run this"));

    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final List<Component> messages = new ArrayList<>();

    /** Stand-in constructor: entity null for the console; permission 0 plain player, 2+ operator, 4 console. */
    public CommandSourceStack(Entity entity, MinecraftServer server, ServerLevel level, Vec3 position,
                              int permissionLevel, String textName) {
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    // hasPermission
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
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
        // The game's error uses a translatable message, not this fixed English text.
        throw NOT_PLAYER.create();
    }

    // getServer
    public MinecraftServer m_81377_() {
        return server;
    }

    // sendSuccess(message supplier, broadcast to operators): the stand-in has no other operators to tell
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // Always sends, whereas the game skips sources that are silent or don't accept success
        // output.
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
}
