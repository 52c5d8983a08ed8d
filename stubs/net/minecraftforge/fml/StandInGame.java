// Stand-in only (no host counterpart): Forge's mod loading plus a small running game (server, client, one player).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.StandInNetwork;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public final class StandInGame {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static String modId;
    private static Object mod;
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static StandInGame current;

    public final MinecraftServer server;
    public final Minecraft minecraft = Minecraft.m_91087_();
    private final UUID playerId;
    private AbstractContainerMenu serverMenu;
    private int containerCounter;

    /** Loads the mod once per JVM: Forge's construction, subscribers, registries, config, set-up events. */
    public static synchronized void loadMod() {
        if (mod != null) {
            return;
        }
        try {
            Path root = modRoot();
            Config toml = new TomlParser().parse(Files.readString(root.resolve("META-INF/mods.toml")));
            List<Config> mods = toml.get("mods");
            // Only the first [[mods]] entry is used; Forge loads every mod the file lists.
            modId = mods.get(0).get("modId");
            List<Class<?>> classes = classesUnder(root);
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class found"));
            if (!modClass.getAnnotation(Mod.class).value().equals(modId)) {
                throw new IllegalStateException("@Mod(\"" + modClass.getAnnotation(Mod.class).value()
                        + "\") does not match the mod id " + modId + " in mods.toml");
            }
            ModLoadingContext.get().setActiveNamespace(modId);
            mod = modClass.getConstructor().newInstance();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))
                        && Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                    sub.bus().bus().get().register(c);
                    SUBSCRIBERS.add(c);
                }
            }
            DeferredRegister.resolveAll();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (ModConfig config : ModLoadingContext.get().getConfigs()) {
                // Every config, SERVER ones included, is read from config at once; Forge keeps
                // SERVER configs in the world's serverconfig folder and loads them when a server
                // starts.
                config.load(Paths.get("config"));
                modBus.post(new ModConfigEvent.Loading(config));
            }
            modBus.post(new FMLCommonSetupEvent());
            // This and the two client events after it are posted whatever FMLEnvironment.dist is,
            // while Forge posts them only on a client.
            modBus.post(new FMLClientSetupEvent());
            RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent(Minecraft.m_91087_().f_91066_);
            modBus.post(keys);
            KEYS.addAll(keys.getKeyMappings());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            // Only the en_us files of minecraft and this mod are read, whatever language the
            // client is set to.
            loadLanguage();
            loadItemTags(root);
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    /** The classes the loader registered on an event bus. */
    public static List<Class<?>> subscribers() {
        return List.copyOf(SUBSCRIBERS);
    }

    /** The key mappings registered through RegisterKeyMappingsEvent. */
    public static List<KeyMapping> keyMappings() {
        return List.copyOf(KEYS);
    }

    /** Loads the mod if needed, stops the previous game, starts a new server and client, and joins Steve. */
    public static StandInGame start() {
        loadMod();
        if (current != null) {
            // Only ServerStoppedEvent is posted for the old game; Forge posts ServerStoppingEvent
            // before it.
            MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(current.server));
        }
        current = new StandInGame();
        return current;
    }

    private StandInGame() {
        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommandDispatcher()));
        ServerLevel overworld = server.m_129783_();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                // The world is only this 17 by 17 floor at y 63, not generated terrain.
                overworld.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
            }
        }
        // Of the start events only this one is posted; Forge posts ServerAboutToStartEvent and
        // ServerStartingEvent first.
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(server));
        StandInNetwork.clientPresent = true;
        StandInNetwork.serverPlayer = this::player;
        StandInNetwork.screenOpener = this::openMenu;

        ServerPlayer player = newPlayer("Steve");
        playerId = player.m_20148_();
        player.setPermissionLevel(4);
        connectClient(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private ServerPlayer newPlayer(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.m_129783_(), profile);
        player.m_6034_(0.5, 64, 0.5);
        // he stands on the floor from the start, not only from the first tick
        player.m_6853_(player.onBlock());
        server.m_129783_().m_7967_(player);
        server.m_6846_().addPlayer(player);
        return player;
    }

    /** The player of that name; one who has not joined yet joins at 0 64 0 (survival, no operator, no client). */
    public ServerPlayer player(String name) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_36316_().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        ServerPlayer player = newPlayer(name);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    private void connectClient(ServerPlayer player) {
        minecraft.f_91073_ = new ClientLevel(player.m_9236_().m_46472_());
        LocalPlayer local = new LocalPlayer(minecraft.f_91073_, player.m_36316_());
        local.setRespawnHandler(this::respawn);
        local.setCloseContainerHandler(this::closeMenu);
        local.syncFrom(player);
        minecraft.f_91074_ = local;
        minecraft.m_91152_(null);
        minecraft.f_91072_ = new MultiPlayerGameMode();
        minecraft.f_91072_.setContainerButtonHandler((id, button) -> {
            // Unlike the game's handler, no spectator or still-valid check comes before the click.
            if (serverMenu != null && serverMenu.f_38840_ == id && serverMenu.m_6366_(player(), button)) {
                serverMenu.m_38946_();
            }
        });
    }

    /** Steve's client joins again; the server keeps his player as it is (alive or dead). */
    public void rejoin() {
        // In the game a log out removes the ServerPlayer and a log in builds a new one from saved
        // data; here the same object stays.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player()));
        connectClient(player());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player()));
    }

    /** The current server player (a new object after each respawn). */
    public ServerPlayer player() {
        return server.m_6846_().m_11259_(playerId);
    }

    /** The menu the player has open on the server, or null. */
    public AbstractContainerMenu serverMenu() {
        return serverMenu;
    }

    /** n server ticks, each followed by a client tick. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            // The player's tick closes a menu that is no longer valid, and the client's screen with it.
            if (serverMenu != null && !serverMenu.m_6875_(player())) {
                closeMenu();
                minecraft.m_91152_(null);
            }
            minecraft.tick();
        }
    }

    /** The client asked to respawn: the server replaces the dead player, then the client follows. */
    public void respawn() {
        ServerPlayer old = player();
        if (old == null || old.m_6084_()) {
            return;
        }
        closeMenu();
        ServerPlayer fresh = server.m_6846_().m_11236_(old, false);
        connectClient(fresh);
    }

    private void openMenu(ServerPlayer player, MenuProvider provider, FriendlyByteBuf extraData) {
        if (player != player()) {
            return; // only Steve has a client to show a menu
        }
        closeMenu();
        // Ids here keep growing and are shared by the whole game; a game ServerPlayer counts its
        // own from 1 to 100 and then wraps.
        int id = ++containerCounter;
        serverMenu = provider.m_7208_(id, player.m_150109_(), player);
        if (serverMenu == null) {
            return;
        }
        AbstractContainerMenu clientMenu = serverMenu.m_6772_().create(id, minecraft.f_91074_.m_150109_(), extraData);
        serverMenu.setRemote(clientMenu);
        MenuScreens.open(serverMenu.m_6772_(), clientMenu, minecraft.f_91074_.m_150109_(), provider.m_5446_());
    }

    /** Closes the server side of the open menu (what the game does when the screen closes). */
    public void closeMenu() {
        if (serverMenu != null) {
            AbstractContainerMenu menu = serverMenu;
            serverMenu = null;
            menu.m_6877_(player());
        }
    }

    /** The game's own English names, then the mod's lang file. */
    private static void loadLanguage() throws IOException {
        Map<String, String> entries = new java.util.HashMap<>();
        for (String namespace : List.of("minecraft", modId)) {
            InputStream in = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
            if (in == null) {
                continue;
            }
            try (Reader reader = new java.io.InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : new Gson().fromJson(reader, JsonObject.class).entrySet()) {
                    entries.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        Language.setLookup(entries::get);
    }

    /** Item tags from data/<namespace>/tags/items/**.json, values looked up in the item registry. */
    private static void loadItemTags(Path root) throws IOException {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) {
            return;
        }
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                Path rel = data.relativize(file);
                if (rel.getNameCount() < 4 || !rel.getName(1).toString().equals("tags")
                        || !rel.getName(2).toString().equals("items")) {
                    continue;
                }
                String path = rel.subpath(3, rel.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5));
                TagKey<Item> tag = TagKey.m_203882_(Registries.f_256913_, id);
                try (InputStream in = Files.newInputStream(file)) {
                    JsonObject json = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                    // Each value must be a plain item id: #tag references and {id, required}
                    // objects, which tag files may hold, are not handled here.
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(value.getAsString()));
                        // An unknown item is logged and skipped, while the game fails the whole
                        // tag when a required entry is missing.
                        if (item == null) {
                            LOGGER.warn("Unknown item {} in tag {}", value.getAsString(), id);
                        } else {
                            tag.add(item);
                        }
                    }
                }
            }
        }
    }

    private static Path modRoot() throws URISyntaxException {
        URL url = Thread.currentThread().getContextClassLoader().getResource("META-INF/mods.toml");
        if (url == null) {
            throw new IllegalStateException("META-INF/mods.toml is not on the class path");
        }
        return Paths.get(url.toURI()).getParent().getParent();
    }

    private static List<Class<?>> classesUnder(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        return classes;
    }
}
