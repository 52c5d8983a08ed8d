// Stand-in for Minecraft's net.minecraft.client.Minecraft.
package net.minecraft.client;

import java.net.URL;
import java.util.Optional;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The in-process client: its player, level, open screen, font and options. The host sets the player,
 * level and game mode when the player joins. The window is described by its GUI-scaled size, which
 * every screen is laid out for (427 x 240 by default: an 854 x 480 window at GUI scale 2).
 */
public class Minecraft {
    private static Minecraft instance;

    // player
    public LocalPlayer f_91074_;
    // level
    public ClientLevel f_91073_;
    // screen
    public Screen f_91080_;
    // gameMode
    public MultiPlayerGameMode f_91072_;
    // font
    public final Font f_91062_ = new Font();
    // options
    public final Options f_91066_ = new Options();

    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    /** Reads assets from the classpath (the mod's resources and any others on it). */
    private final ResourceManager resourceManager = location -> {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        URL url = Minecraft.class.getClassLoader().getResource(path);
        if (url == null) {
            return Optional.empty();
        }
        return Optional.of(new Resource(location.m_135827_(), url::openStream));
    };
    private int guiWidth = 427;
    private int guiHeight = 240;

    private Minecraft() {
    }

    // getInstance
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /**
     * setScreen: opens a screen (null returns to the game, or to the title screen when no level is loaded).
     * Forge's {@link ScreenEvent.Opening} is posted first and may cancel or replace the screen. The old
     * screen is told it was removed; the new one is laid out for the window.
     */
    public void m_91152_(Screen screen) {
        if (screen == null && f_91073_ == null) {
            screen = new TitleScreen();
        }
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(f_91080_, screen);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                return;
            }
            screen = event.getNewScreen();
        }
        Screen old = f_91080_;
        if (old != null && screen != old) {
            old.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, guiWidth, guiHeight);
        }
    }

    // clearLevel: leaves the world, showing the given screen meanwhile
    public void m_91320_(Screen screen) {
        f_91073_ = null;
        f_91074_ = null;
        f_91072_ = null;
        m_91152_(screen);
    }

    // getResourceManager
    public ResourceManager m_91098_() {
        return resourceManager;
    }

    // getEntityRenderDispatcher
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    // renderBuffers
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** Stand-in only: resizes the window (in GUI-scaled pixels) and lays the open screen out again. */
    public void setGuiSize(int width, int height) {
        this.guiWidth = width;
        this.guiHeight = height;
        if (f_91080_ != null) {
            f_91080_.m_6575_(this, width, height);
        }
    }

    /** Stand-in only: the GUI-scaled window width. */
    public int guiWidth() {
        return guiWidth;
    }

    /** Stand-in only: the GUI-scaled window height. */
    public int guiHeight() {
        return guiHeight;
    }
}
