// Stand-in only (no host counterpart): the example start; plays the game's part for Steve, one action per input line.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeEventFactory;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public final class StandInMain {
    private final StandInGame game;
    private final PrintStream out;
    private final Map<Object, int[]> seen = new IdentityHashMap<>();
    private static final String NO_SCREEN = "[screen] none\n";
    private static final String NO_WORLD = "[world] nothing drawn\n";
    private static final List<String> CLIENT_ONLY = List.of("rejoin", "key", "screen", "click", "shift", "close");
    private String lastScreen = NO_SCREEN;
    private String lastWorld = NO_WORLD;

    public StandInMain(StandInGame game, PrintStream out) {
        this.game = game;
        this.out = out;
    }

    public static void main(String[] args) throws IOException {
        StandInMain main = new StandInMain(StandInGame.start(), System.out);
        main.out.println("Steve joined at 0 64 0. Type actions, one per line.");
        main.report();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            main.run(line);
        }
    }

    /** Runs one line, then prints what Steve sees that is new. */
    public void run(String line) {
        line = line.trim();
        if (line.isEmpty()) {
            return;
        }
        try {
            act(game.player(), line);
        } catch (ArrayIndexOutOfBoundsException e) {
            out.println("error: missing argument");
        } catch (RuntimeException e) {
            out.println("error: " + (e.getMessage() == null ? e.toString() : e.getMessage()));
        }
        report();
    }

    private void act(ServerPlayer player, String line) {
        if (line.startsWith("/")) {
            game.server.m_129892_().m_230957_(new CommandSourceStack(player, game.server, player.m_284548_(),
                    player.m_20182_(), player.getPermissionLevel(), player.m_36316_().getName()), line);
            return;
        }
        String[] a = line.split("\\s+");
        ServerLevel level = player.m_284548_();
        if (player != game.player() && CLIENT_ONLY.contains(a[0])) {
            throw new IllegalArgumentException("only Steve has a client here");
        }
        switch (a[0]) {
            case "as" -> act(game.player(a[1]), line.split("\\s+", 3)[2]);
            case "status" -> status(player);
            case "xp" -> player.m_6749_(Integer.parseInt(a[1]));
            case "gamemode" -> {
                if (!a[1].equals("survival") && !a[1].equals("creative")) {
                    throw new IllegalArgumentException("say survival or creative");
                }
                player.setGameMode(a[1]);
            }
            case "rejoin" -> game.rejoin();
            case "look" -> player.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), Float.parseFloat(a[1]),
                    Float.parseFloat(a[2]));
            case "fall" -> {
                player.f_19789_ = Float.parseFloat(a[1]);
                player.m_6853_(false);
            }
            case "aggro" -> {
                if (!(entity(level, a[1]) instanceof Mob mob)) {
                    throw new IllegalArgumentException("entity " + a[1] + " is not a mob");
                }
                mob.m_6710_(player);
                out.println(mob.m_5446_().getString() + " targets "
                        + (mob.m_5448_() == null ? "nothing" : mob.m_5448_().m_5446_().getString()));
            }
            case "fish" -> {
                ItemStack rod = player.m_21205_();
                if (rod.m_41720_() != item("minecraft:fishing_rod")) {
                    throw new IllegalStateException("hold a fishing rod");
                }
                // the hook is reeled in to Steve's feet; the catch goes to him
                FishingHook hook = EntityType.f_20533_.m_20615_(level);
                hook.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                ItemStack caught = new ItemStack(item(a[1]));
                // Unlike Minecraft, where the catch flies to the player as an item entity along
                // with an experience orb, here it goes straight into the inventory, or drops at
                // his feet when that is full, and no experience is given. Here a canceled event
                // also leaves the rod undamaged, while Forge still takes the event's rod damage.
                if (!MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(List.of(caught), 1, hook, player))) {
                    rod.m_41622_(1, player, p -> { });
                    if (!player.m_150109_().m_36054_(caught)) {
                        player.m_36176_(caught, false);
                    }
                }
            }
            case "tick" -> game.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "give" -> {
                ItemStack stack = new ItemStack(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                if (!player.m_150109_().m_36054_(stack)) {
                    out.println("inventory full: " + stack.m_41613_() + " left over");
                }
            }
            case "hold" -> player.m_150109_().f_35977_ = range(Integer.parseInt(a[1]), 0, 8);
            case "inv" -> {
                for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                    ItemStack stack = player.m_150109_().m_8020_(i);
                    if (!stack.m_41619_()) {
                        out.println("slot " + i + ": " + stack.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
                    }
                }
            }
            case "tp" -> {
                ServerLevel target = a.length > 4 ? dimension(a[4]) : level;
                player.m_8999_(target, d(a[1]), d(a[2]), d(a[3]), player.m_146908_(), player.m_146909_());
            }
            case "sneak" -> player.m_20260_(onOff(a[1]));
            case "setblock" -> level.m_7731_(pos(a, 1), state(a[4]), 3);
            case "summon" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
                if (type == null) {
                    throw new IllegalArgumentException("unknown entity " + a[1]);
                }
                Entity entity = type.m_20615_(level);
                if (entity == null) {
                    throw new IllegalArgumentException("cannot summon " + a[1] + (type == EntityType.f_20532_
                            ? "; a player joins with as <name> <line>" : ""));
                }
                entity.m_6034_(d(a[2]), d(a[3]), d(a[4]));
                if (entity instanceof Mob mob) {
                    ForgeEventFactory.onFinalizeSpawn(mob, level, level.m_6436_(entity.m_20183_()),
                            MobSpawnType.COMMAND, null, null);
                }
                if (!level.m_7967_(entity)) {
                    throw new IllegalStateException("unable to summon " + a[1]);
                }
                out.println("summoned " + a[1] + " with id " + entity.m_19879_());
            }
            case "weather" -> {
                level.setRainLevel(a[1].equals("clear") ? 0 : 1);
                level.setThunderLevel(a[1].equals("thunder") ? 1 : 0);
            }
            case "time" -> level.setDayTime(Long.parseLong(a[1]));
            case "difficulty" -> game.server.setDifficulty(Difficulty.valueOf(a[1].toUpperCase(Locale.ROOT)));
            case "gamerule" -> {
                if (!a[1].equals("keepInventory")) {
                    throw new IllegalArgumentException("only keepInventory is known");
                }
                game.server.gameRules().m_46170_(GameRules.f_46133_).m_46246_(Boolean.parseBoolean(a[2]), game.server);
            }
            case "biome" -> level.setBiome(pos(a, 1), ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(a[4])));
            case "place" -> {
                BlockPos pos = pos(a, 1);
                useOn(player, pos.m_7495_(), Direction.UP);
            }
            case "use" -> useOn(player, pos(a, 1), Direction.UP);
            case "useitem" -> player.f_8941_.m_6261_(player, level, player.m_21205_(), InteractionHand.MAIN_HAND);
            case "break" -> {
                BlockPos pos = pos(a, 1);
                if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, Direction.UP,
                        PlayerInteractEvent.LeftClickBlock.Action.START))) {
                    return;
                }
                float progress = player.m_7500_() ? 1.0F : player.f_8941_.breakProgress(pos);
                String dig = "digging takes " + digTime(progress);
                if (player == game.player() && !player.m_7500_()) {
                    LocalPlayer local = game.minecraft.f_91074_;
                    local.syncFrom(player);
                    dig += " (client: " + digTime(local.m_9236_().m_8055_(pos).m_60625_(local, local.m_9236_(), pos)) + ")";
                }
                out.println(dig);
                if (progress > 0.0F) {
                    player.f_8941_.m_9280_(pos);
                }
            }
            case "attack" -> player.m_5706_(entity(level, a[1]));
            case "damage" -> {
                ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(a[2]));
                if (DamageTypes.get(key) == null) {
                    throw new IllegalArgumentException("unknown damage type " + a[2]);
                }
                Entity attacker = a.length > 3 ? entity(level, a[3]) : null;
                player.m_6469_(player.m_269291_().source(key, attacker, attacker), Float.parseFloat(a[1]));
            }
            case "die" -> {
                player.m_6074_();
                game.tick(1);
            }
            case "key" -> {
                key(a[1]).press();
                game.minecraft.tick();
            }
            case "screen" -> lastScreen = null;
            case "click" -> click(line.substring(6).trim());
            case "shift" -> {
                if (game.serverMenu() == null) {
                    throw new IllegalStateException("no menu is open");
                }
                game.serverMenu().m_150399_(Integer.parseInt(a[1]), 0, ClickType.QUICK_MOVE, player);
                game.serverMenu().m_38946_();
            }
            case "close" -> {
                if (game.minecraft.f_91080_ != null) {
                    game.minecraft.f_91080_.m_7933_(GLFW.GLFW_KEY_ESCAPE, 0, 0);
                }
            }
            default -> throw new IllegalArgumentException("unknown action: " + a[0]);
        }
    }

    private void useOn(ServerPlayer player, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82549_(new Vec3(0, 0.5, 0)), face, pos, false);
        if (player == game.player()) {
            game.minecraft.f_91074_.syncFrom(player);
            game.minecraft.f_91072_.m_233732_(game.minecraft.f_91074_, InteractionHand.MAIN_HAND, hit);
        }
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, hit);
    }

    private void click(String text) {
        Screen screen = game.minecraft.f_91080_;
        if (screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        for (AbstractWidget widget : screen.widgets()) {
            if (widget.f_93624_ && widget.m_6035_().getString().equalsIgnoreCase(text)) {
                if (!widget.f_93623_) {
                    throw new IllegalStateException("the button is disabled");
                }
                screen.m_6375_(widget.m_252754_() + widget.m_5711_() / 2.0, widget.m_252907_() + widget.m_93694_() / 2.0, 0);
                return;
            }
        }
        // Screens that draw their own clickable cards: click where that text was drawn.
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, -1, -1, 0.0F);
        int[] at = graphics.positionOf(text);
        if (at == null) {
            throw new IllegalArgumentException("no button \"" + text + "\"");
        }
        screen.m_6375_(at[0] + 1, at[1] + 1, 0);
    }

    /**
     * Renders a frame, then prints chat and action-bar messages not yet shown (another player's behind his
     * name), the open screen when its text changed and what the frame showed in the world when that changed.
     */
    public void report() {
        GuiGraphics frame = game.minecraft.renderFrame();
        List<Player> players = new ArrayList<>(game.server.m_6846_().m_11314_());
        players.add(game.minecraft.f_91074_);
        for (Player player : players) {
            if (player == null) {
                continue;
            }
            String who = player instanceof ServerPlayer && player != game.player() ? "[" + player.m_36316_().getName() + "] " : "";
            int[] counts = seen.computeIfAbsent(player, p -> new int[2]);
            List<Component> chat = player.getChatMessages();
            for (; counts[0] < chat.size(); counts[0]++) {
                out.println(who + "[chat] " + chat.get(counts[0]).getString());
            }
            List<Component> bar = player.getActionBarMessages();
            for (; counts[1] < bar.size(); counts[1]++) {
                out.println(who + "[action bar] " + bar.get(counts[1]).getString());
            }
        }
        String screen = describeScreen(frame);
        if (!screen.equals(lastScreen)) {
            out.print(screen);
            lastScreen = screen;
        }
        String world = describeWorld();
        if (!world.equals(lastWorld)) {
            out.print(world);
            lastWorld = world;
        }
    }

    private String describeWorld() {
        StringBuilder text = new StringBuilder();
        Set<String> drawn = new LinkedHashSet<>(game.minecraft.f_91062_.drawnInWorld());
        if (!drawn.isEmpty()) {
            text.append("[world] text: ").append(String.join(" | ", drawn)).append('\n');
        }
        if (LevelRenderer.boxesDrawn > 0) {
            text.append("[world] outlined boxes: ").append(LevelRenderer.boxesDrawn).append('\n');
        }
        for (LightningBolt bolt : game.minecraft.boltsDrawn()) {
            BlockPos at = bolt.m_20183_();
            text.append("[world] lightning at ").append(at.m_123341_()).append(", ").append(at.m_123342_()).append(", ")
                    .append(at.m_123343_()).append('\n');
        }
        List<String> hidden = new ArrayList<>();
        for (LivingEntity entity : game.minecraft.hiddenEntities()) {
            hidden.add(entity.m_5446_().getString() + " (id " + entity.m_19879_() + ")");
        }
        if (!hidden.isEmpty()) {
            text.append("[world] not shown: ").append(String.join(", ", hidden)).append('\n');
        }
        return text.length() == 0 ? NO_WORLD : text.toString();
    }

    private void status(ServerPlayer player) {
        out.printf(Locale.ROOT, "health %.1f/%.1f, food %d, %s, experience level %d (%d points)%n", player.m_21223_(),
                player.m_21233_(), player.m_36324_().m_38702_(),
                player.m_7500_() ? "creative" : player.m_5833_() ? "spectator" : "survival", player.f_36078_, player.f_36079_);
        out.printf(Locale.ROOT, "at %.2f %.2f %.2f in %s, facing yaw %.1f pitch %.1f%n", player.m_20185_(),
                player.m_20186_(), player.m_20189_(), player.m_9236_().m_46472_().m_135782_(), player.m_146908_(),
                player.m_146909_());
        for (MobEffectInstance effect : player.m_21220_()) {
            out.println("effect " + ForgeRegistries.MOB_EFFECTS.getKey(effect.m_19544_()) + " amplifier "
                    + effect.m_19564_() + ", " + (effect.m_19557_() < 0 ? "no end" : (effect.m_19557_() + 19) / 20 + " s left"));
        }
        out.printf(Locale.ROOT, "food saturation %.2f%n", player.m_36324_().m_38722_());
        for (AttributeInstance attribute : player.attributeInstances()) {
            if (attribute.hasModifiers()) {
                out.printf(Locale.ROOT, "attribute %s %.3f (base %.3f)%n", attribute.attribute().toString()
                        .replace("attribute.name.", ""), attribute.m_22135_(), attribute.m_22115_());
            }
        }
        Vec3 motion = player.m_20184_();
        if (motion.m_82556_() > 0.0D) {
            out.printf(Locale.ROOT, "motion %.2f %.2f %.2f%n", motion.f_82479_, motion.f_82480_, motion.f_82481_);
        }
    }

    private static String digTime(float progress) {
        return progress <= 0.0F ? "forever" : progress >= 1.0F ? "no time" : (int) Math.ceil(1.0F / progress) + " ticks";
    }

    private static BlockState state(String text) {
        int open = text.indexOf('[');
        BlockState state = block(open < 0 ? text : text.substring(0, open)).m_49966_();
        if (open >= 0) {
            for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
                String[] kv = pair.split("=", 2);
                Property<?> property = state.m_61147_().stream().filter(p -> p.m_61708_().equals(kv[0])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no property " + kv[0]));
                state = with(state, property, kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState state, Property<T> property, String value) {
        for (T possible : property.m_6908_()) {
            if (property.m_6940_(possible).equals(value)) {
                return state.m_61124_(property, possible);
            }
        }
        throw new IllegalArgumentException(value + " is not a value of " + property.m_61708_());
    }

    private String describeScreen(GuiGraphics frame) {
        Screen screen = game.minecraft.f_91080_;
        if (screen == null) {
            return NO_SCREEN;
        }
        StringBuilder text = new StringBuilder("[screen] " + screen.getClass().getSimpleName() + "\n");
        for (String drawn : frame.drawnText()) {
            if (!drawn.isBlank()) {
                text.append("  ").append(drawn).append('\n');
            }
        }
        List<String> buttons = new ArrayList<>();
        for (AbstractWidget widget : screen.widgets()) {
            if (widget.f_93624_) {
                buttons.add("[" + widget.m_6035_().getString() + (widget.f_93623_ ? "" : " (disabled)") + "]");
            }
        }
        if (!buttons.isEmpty()) {
            text.append("  buttons: ").append(String.join(" ", buttons)).append('\n');
        }
        return text.toString();
    }

    private KeyMapping key(String name) {
        for (KeyMapping key : StandInGame.keyMappings()) {
            if (key.m_90860_().endsWith("." + name)) {
                return key;
            }
        }
        throw new IllegalArgumentException("unknown key " + name);
    }

    private static Entity entity(ServerLevel level, String id) {
        Entity entity = level.m_6815_(Integer.parseInt(id));
        if (entity == null) {
            throw new IllegalArgumentException("no entity with id " + id);
        }
        return entity;
    }

    private ServerLevel dimension(String name) {
        for (ServerLevel level : game.server.levels()) {
            if (level.m_46472_().m_135782_().equals(new ResourceLocation(name))) {
                return level;
            }
        }
        throw new IllegalArgumentException("unknown dimension " + name);
    }

    private static Item item(String id) {
        if (!ForgeRegistries.ITEMS.containsKey(new ResourceLocation(id))) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static Block block(String id) {
        if (!ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(id))) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private static int range(int value, int min, int max) {
        if (value < min || value > max) {
            throw new IllegalArgumentException(value + " is not between " + min + " and " + max);
        }
        return value;
    }

    private static boolean onOff(String s) {
        if (!s.equals("on") && !s.equals("off")) {
            throw new IllegalArgumentException("say on or off");
        }
        return s.equals("on");
    }
}
