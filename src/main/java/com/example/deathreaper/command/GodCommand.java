/*
 * Registers one Brigadier command tree under the literal built by
 * Commands.m_82127_("deathreaper"). It has a god branch (reset, set, info) and a faith branch
 * (set, add). Every leaf exists twice: without a targets argument it acts on a one-element list
 * made from ctx.getSource().m_81375_(), and with one it acts on the collection returned by
 * EntityArgument.m_91477_. Each handler loops over that collection, changes player state through
 * GodManager and GodData, reports through reply, and returns the collection size as the command
 * result.
 */
package com.example.deathreaper.command;

import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;
import com.example.deathreaper.god.GodManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;

/**
 * {@code /deathreaper god ...} and {@code /deathreaper faith ...}.
 *
 * <p>Operator tools to reset or hand a player a god and to set or add faith by hand.
 */
public final class GodCommand {

    /**
     * Tab-completion source for the god argument: it streams the id of each entry of God.all()
     * into the builder through SharedSuggestionProvider.m_82981_. Suggestions only guide typing,
     * so set still looks the word up with God.byId and rejects an id that matches nothing.
     */
    private static final SuggestionProvider<CommandSourceStack> GOD_IDS =
        (context, builder) -> SharedSuggestionProvider.m_82981_(
            java.util.Arrays.stream(God.all()).map(God::id), builder);

    private GodCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires predicate sits on the root literal, so Brigadier applies it to every god
        // and faith subcommand registered beneath it; no subcommand has a check of its own.
        LiteralArgumentBuilder<CommandSourceStack> root = Commands
            .m_82127_("deathreaper")
            .requires(source -> source.m_6761_(2));

        // In each subcommand the node without targets and the node with targets call the same
        // handler, so the handler logic is written once and only the collection passed in differs.
        root.then(Commands.m_82127_("god")
            .then(Commands.m_82127_("reset")
                .executes(ctx -> reset(ctx, List.of(ctx.getSource().m_81375_())))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .executes(ctx -> reset(ctx, EntityArgument.m_91477_(ctx, "targets")))))
            .then(Commands.m_82127_("set")
                .then(Commands.m_82129_("god", StringArgumentType.word())
                    .suggests(GOD_IDS)
                    .executes(ctx -> set(ctx, List.of(ctx.getSource().m_81375_())))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes(ctx -> set(ctx, EntityArgument.m_91477_(ctx, "targets"))))))
            .then(Commands.m_82127_("info")
                .executes(ctx -> info(ctx, List.of(ctx.getSource().m_81375_())))
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                    .executes(ctx -> info(ctx, EntityArgument.m_91477_(ctx, "targets"))))));

        // faith set parses amount with a lower bound of 0, so Brigadier rejects a negative value
        // before faith runs; faith add has no bound, so a negative amount reaches
        // GodData.addFaith.
        root.then(Commands.m_82127_("faith")
            .then(Commands.m_82127_("set")
                .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg(0))
                    .executes(ctx -> faith(ctx, List.of(ctx.getSource().m_81375_()), false))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes(ctx -> faith(ctx, EntityArgument.m_91477_(ctx, "targets"), false)))))
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("amount", DoubleArgumentType.doubleArg())
                    .executes(ctx -> faith(ctx, List.of(ctx.getSource().m_81375_()), true))
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes(ctx -> faith(ctx, EntityArgument.m_91477_(ctx, "targets"), true))))));

        dispatcher.register(root);
    }

    private static int reset(CommandContext<CommandSourceStack> ctx,
                             Collection<net.minecraft.server.level.ServerPlayer> targets) {
        for (net.minecraft.server.level.ServerPlayer player : targets) {
            GodManager.revoke(player);
            player.m_213846_(net.minecraft.network.chat.Component.m_237113_(
                    "\u041f\u0440\u0438\u0441\u044f\u0433\u0430 \u0441\u043d\u044f\u0442\u0430. "
                    + "\u041e\u0431\u0435\u043b\u0438\u0441\u043a \u0441\u043d\u043e\u0432\u0430 \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0438\u0442 \u0432\u044b\u0431\u043e\u0440.")
                .m_130944_(net.minecraft.ChatFormatting.GRAY,
                    net.minecraft.ChatFormatting.ITALIC));
        }
        // The count is the number of targets processed, whether or not each player had a god to
        // revoke.
        reply(ctx, "\u0421\u0431\u0440\u043e\u0448\u0435\u043d\u043e \u0438\u0433\u0440\u043e\u043a\u043e\u0432: " + targets.size());
        return targets.size();
    }

    private static int set(CommandContext<CommandSourceStack> ctx,
                           Collection<net.minecraft.server.level.ServerPlayer> targets) {
        // The id is resolved once, before the loop, so an unknown id ends the command with result
        // 0 and no target is touched.
        String id = StringArgumentType.getString(ctx, "god");
        God god = God.byId(id);
        if (god == null) {
            ctx.getSource().m_81352_(net.minecraft.network.chat.Component
                .m_237113_("\u041d\u0435\u0442 \u0442\u0430\u043a\u043e\u0433\u043e \u0431\u043e\u0433\u0430: " + id));
            return 0;
        }

        for (net.minecraft.server.level.ServerPlayer player : targets) {
            // Drop any previous oath before pledging the new god.
            GodManager.revoke(player);
            // sync runs only after the pledge, so it sees the newly stored god rather than the
            // revoked state.
            GodData.pledge(player, god, player.m_9236_().m_46467_());
            GodManager.sync(player);
            // Masking with 0xFFFFFF keeps only the low 24 bits of the color before it reaches the
            // style: for example 0xFF3366CC becomes 0x3366CC.
            player.m_213846_(god.displayName().m_6881_()
                .m_130938_(style -> style.m_178520_(god.color() & 0xFFFFFF)));
        }
        reply(ctx, "\u0411\u043e\u0433 " + god.id()
            + " \u043d\u0430\u0437\u043d\u0430\u0447\u0435\u043d \u0438\u0433\u0440\u043e\u043a\u0430\u043c: " + targets.size());
        return targets.size();
    }

    private static int faith(CommandContext<CommandSourceStack> ctx,
                             Collection<net.minecraft.server.level.ServerPlayer> targets, boolean add) {
        // One parsed amount is applied to every target, and GodManager.sync follows each player's
        // change.
        double amount = DoubleArgumentType.getDouble(ctx, "amount");
        for (net.minecraft.server.level.ServerPlayer player : targets) {
            if (add) {
                GodData.addFaith(player, amount);
            } else {
                GodData.setFaith(player, amount);
            }
            GodManager.sync(player);
        }
        // The summary echoes the typed amount, not any player's resulting faith, and it is sent
        // once however many targets there were.
        reply(ctx, (add ? "\u0414\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u043e \u0432\u0435\u0440\u044b: " : "\u0412\u0435\u0440\u0430 \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0430: ") + amount);
        return targets.size();
    }

    private static int info(CommandContext<CommandSourceStack> ctx,
                            Collection<net.minecraft.server.level.ServerPlayer> targets) {
        for (net.minecraft.server.level.ServerPlayer player : targets) {
            God god = GodData.getGod(player);
            double faith = GodData.getFaith(player);
            // GodRank.forFaith sits in the non-null branch of the ternary, so it is never called
            // for a player without a god. Locale.ROOT keeps the decimal separator a dot whatever
            // the server locale, and %.1f gives one decimal place: 12.36 prints as 12.4.
            String line = player.m_36316_().getName() + ": "
                + (god == null
                    ? "\u0431\u043e\u0433\u0430 \u043d\u0435\u0442"
                    : god.id() + ", \u0432\u0435\u0440\u0430 "
                        + String.format(java.util.Locale.ROOT, "%.1f", faith)
                        + ", \u0440\u0430\u043d\u0433 " + com.example.deathreaper.god.GodRank.forFaith(faith).numeral());
            reply(ctx, line);
        }
        return targets.size();
    }

    /**
     * The Component is created inside a lambda, so it is built only when m_288197_ invokes the
     * supplier; every reply passes true as the second argument.
     */
    private static void reply(CommandContext<CommandSourceStack> ctx, String text) {
        ctx.getSource().m_288197_(
            () -> net.minecraft.network.chat.Component.m_237113_(text)
                .m_130940_(net.minecraft.ChatFormatting.GRAY),
        true);
    }
}
