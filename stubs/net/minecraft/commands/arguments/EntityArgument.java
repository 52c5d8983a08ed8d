// Stand-in for Minecraft's net.minecraft.commands.arguments.EntityArgument (player selection only).
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<EntitySelector> {
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
        new SimpleCommandExceptionType(new LiteralMessage("No matching player"));
    private static final SimpleCommandExceptionType UNKNOWN_SELECTOR =
        new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type (only @s and @a select players here)"));
    private static final SimpleCommandExceptionType INVALID_NAME =
        new SimpleCommandExceptionType(new LiteralMessage("Not a player name"));

    private EntityArgument() {
    }

    // players: any number of players, written @s, @a or a player name
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    // getPlayers: the selected players; never empty, an empty selection is an error
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name)
        throws CommandSyntaxException {
        List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
        if (players.isEmpty()) {
            throw NO_PLAYERS_FOUND.create();
        }
        return players;
    }

    @Override
    public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String type = reader.readUnquotedString();
            // The game's player argument also accepts @p, @r and filters in brackets. Here those
            // fail as unknown.
            if (!type.equals("s") && !type.equals("a")) {
                reader.setCursor(start);
                throw UNKNOWN_SELECTOR.createWithContext(reader);
            }
            return new EntitySelector("@" + type);
        }
        // Here any unquoted word is taken as a name, and it is checked against online players only
        // later. The game also accepts a UUID.
        String name = reader.readUnquotedString();
        if (name.isEmpty()) {
            reader.setCursor(start);
            throw INVALID_NAME.createWithContext(reader);
        }
        return new EntitySelector(name);
    }
}
