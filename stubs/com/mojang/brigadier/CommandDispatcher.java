// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
        new SimpleCommandExceptionType(new LiteralMessage("No such command"));
    private static final SimpleCommandExceptionType INCOMPLETE_COMMAND =
        new SimpleCommandExceptionType(new LiteralMessage("The command is not complete"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(
        new LiteralMessage("A space must follow each argument"));
    private static final SimpleCommandExceptionType INCORRECT_ARGUMENT =
        new SimpleCommandExceptionType(new LiteralMessage("Wrong argument"));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Builds the literal and adds it under the root, merging with a literal of the same name. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Runs the command of the node the whole input leads to (usable nodes only); throws when none does. */
    public int execute(String input, S source) throws CommandSyntaxException {
        List<CommandSyntaxException> errors = new ArrayList<>();
        List<CommandNode<S>> foundNode = new ArrayList<>();
        List<Map<String, Object>> foundArgs = new ArrayList<>();
        walk(root, new StringReader(input), source, new LinkedHashMap<>(), errors, (node, args) -> {
            if (node.getCommand() == null) {
                StringReader end = new StringReader(input);
                end.setCursor(input.length());
                errors.add(INCOMPLETE_COMMAND.createWithContext(end));
                return false;
            }
            foundNode.add(node);
            foundArgs.add(args);
            return true;
        });
        if (foundNode.isEmpty()) {
            throw bestError(errors, input);
        }
        Command<S> command = foundNode.get(0).getCommand();
        return command.run(new CommandContext<>(source, input, foundArgs.get(0), command));
    }

    /** Tries every reading of the input under node; calls end at each full reading until it returns true. */
    private boolean walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> args,
                         List<CommandSyntaxException> errors,
                         BiPredicate<CommandNode<S>, Map<String, Object>> end) {
        if (!reader.canRead()) {
            return end.test(node, args);
        }
        if (node != root) {
            if (reader.peek() != ' ') {
                errors.add(EXPECTED_SEPARATOR.createWithContext(reader));
                return false;
            }
            reader.skip();
        }
        boolean tried = false;
        // Children are tried in order and the first full reading wins, whereas Brigadier parses
        // every usable child and keeps the best reading.
        for (CommandNode<S> child : relevantChildren(node, reader)) {
            if (!child.canUse(source)) {
                continue;
            }
            tried = true;
            StringReader childReader = new StringReader(reader);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            try {
                child.parse(childReader, childArgs);
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            if (walk(child, childReader, source, childArgs, errors, end)) {
                return true;
            }
        }
        if (!tried && node != root) {
            errors.add(INCORRECT_ARGUMENT.createWithContext(reader));
        }
        return false;
    }

    /** A literal that matches the next word exactly, else every argument child. */
    private List<CommandNode<S>> relevantChildren(CommandNode<S> node, StringReader reader) {
        String remaining = reader.getRemaining();
        int space = remaining.indexOf(' ');
        String word = space < 0 ? remaining : remaining.substring(0, space);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().equals(word)) {
                    return List.of(child);
                }
            } else {
                arguments.add(child);
            }
        }
        return arguments;
    }

    /** The error that got furthest into the input, or "No such command". */
    private static CommandSyntaxException bestError(List<CommandSyntaxException> errors, String input) {
        // This stub reports the error that got furthest, whereas Brigadier throws a parse error
        // only when it is the sole one and otherwise an unknown command or argument error.
        CommandSyntaxException best = null;
        for (CommandSyntaxException e : errors) {
            if (best == null || e.getCursor() > best.getCursor()) {
                best = e;
            }
        }
        return best != null ? best : UNKNOWN_COMMAND.createWithContext(new StringReader(input));
    }
}
