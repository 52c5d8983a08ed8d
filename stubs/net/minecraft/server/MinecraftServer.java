// Stand-in for Minecraft's net.minecraft.server.MinecraftServer.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements Executor {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private final GameRules gameRules = new GameRules();
    private final LootDataManager lootData = new LootDataManager();
    private final Commands commands = new Commands();
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    // Stand-in: a server with the overworld, the nether and the end, and no players yet.
    public MinecraftServer() {
        levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_));
        levels.put(Level.f_46429_, new ServerLevel(this, Level.f_46429_));
        levels.put(Level.f_46430_, new ServerLevel(this, Level.f_46430_));
        playerList = new PlayerList(this);
    }

    // overworld
    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    // getLevel(dimension): null for an unknown dimension
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    // getPlayerList
    public PlayerList m_6846_() {
        return playerList;
    }

    // getTickCount
    public int m_129921_() {
        return tickCount;
    }

    // getLootData
    public LootDataManager m_278653_() {
        return lootData;
    }

    // Stand-in: the game rules every level of this server shares.
    public GameRules gameRules() {
        return gameRules;
    }

    // Stand-in: the command tree commands are registered into and run from.
    public CommandDispatcher<CommandSourceStack> getCommandDispatcher() {
        return commands.m_82094_();
    }

    // getCommands
    public Commands m_129892_() {
        return commands;
    }

    // Stand-in: the world's difficulty, shared by every level.
    public Difficulty getDifficulty() {
        return difficulty;
    }

    // Stand-in: sets the world's difficulty.
    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    // Queues the task for the server thread; it runs at the start of the next tick.
    @Override
    public void execute(Runnable task) {
        // This stub always queues the task, while the game runs it at once when called on the
        // server thread outside another task.
        pendingTasks.add(task);
    }

    // Stand-in: runs every queued task, including tasks queued while running.
    public void runAllTasks() {
        Runnable task;
        while ((task = pendingTasks.poll()) != null) {
            task.run();
        }
    }

    // Stand-in: one server tick: queued tasks, ServerTickEvent START, each level's tick, END, then the count.
    public void tick() {
        runAllTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, () -> true, this));
        for (ServerLevel level : levels.values()) {
            level.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, () -> true, this));
        tickCount++;
    }

    // Stand-in: every level of this server, as a copy.
    public List<ServerLevel> levels() {
        return new ArrayList<>(levels.values());
    }
}
