package com.example.deathreaper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.StandInGame;
import net.minecraftforge.fml.StandInMain;

/** A fresh stand-in game with Steve joined, driven by the example's own action lines. */
public final class TestGame {
    /**
     * Each TestGame starts its own game, so tests do not share players or world.
     */
    public final StandInGame game = StandInGame.start();
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Autoflush UTF-8 stream over bytes, so run can read the output as soon as the lines finish.
     */
    private final StandInMain main = new StandInMain(game, new PrintStream(bytes, true, StandardCharsets.UTF_8));

    /** Runs the lines and returns what they printed. */
    public String run(String... lines) {
        // Cleared first so the result holds only this call's output.
        bytes.reset();
        for (String line : lines) {
            main.run(line);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    public ServerPlayer player() {
        return game.player();
    }
}
