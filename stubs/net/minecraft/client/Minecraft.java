// Stand-in for Minecraft's net.minecraft.client.Minecraft.
package net.minecraft.client;

import net.minecraft.Util;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.StandInNetwork;

import org.joml.Matrix4f;

/** The in-process client: player, level, open screen, font, options, and a GUI-scaled 427 x 240 window. */
public class Minecraft {
    private static Minecraft instance;
    /**
     * A fixed radius; the game asks each entity whether it should render at the camera's distance
     * and also culls by frustum.
     */
    private static final int ENTITY_VIEW_DISTANCE = 64;
    // OverlayTexture.NO_OVERLAY
    private static final int NO_OVERLAY = 10 << 16;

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
    private final Camera camera = new Camera();
    private final LevelRenderer levelRenderer = new LevelRenderer();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<BlockEntity>> blockEntityRenderers = new HashMap<>();
    private final Set<LivingEntity> renderedEntities = new LinkedHashSet<>();
    private final Set<LivingEntity> hiddenEntities = new LinkedHashSet<>();
    private final List<LightningBolt> boltsDrawn = new ArrayList<>();
    private GuiGraphics frame = new GuiGraphics();
    private boolean deathScreenShown;
    private int renderTick;

    private Minecraft() {
    }

    // getInstance
    public static synchronized Minecraft m_91087_() {
        // The game sets its instance once while starting up; here the first call creates it.
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** setScreen: posts ScreenEvent.Opening, removes the old screen, lays out the new one (null: game or title). */
    public void m_91152_(Screen screen) {
        // Unlike the game, a null screen while the player is dead does not open the death screen
        // here; tick() opens it instead.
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
        // The game's clearLevel also closes the connection and releases what the level held; here
        // only these three fields are reset.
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

    /** Stand-in only: one client tick; follows the server player and shows or closes the death screen. */
    public void tick() {
        Util.advanceTick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ServerPlayer server = StandInNetwork.serverPlayer.get();
        if (server != null && f_91074_ != null && f_91073_ != null) {
            if (!server.m_9236_().m_46472_().equals(f_91073_.m_46472_())) {
                f_91073_ = new ClientLevel(server.m_9236_().m_46472_());
                f_91074_.setLevel(f_91073_);
            }
            f_91074_.syncFrom(server);
            if (!f_91074_.m_21224_()) {
                deathScreenShown = false;
                if (f_91080_ instanceof DeathScreen) {
                    m_91152_(null);
                }
            } else if (!deathScreenShown || f_91080_ == null) {
                deathScreenShown = true;
                m_91152_(new DeathScreen(server.m_21231_().m_19293_()));
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Stand-in only: one frame: render stages, nearby entities, then the screen into {@link #frame()}. */
    public GuiGraphics renderFrame() {
        renderTick++;
        renderedEntities.clear();
        hiddenEntities.clear();
        boltsDrawn.clear();
        f_91062_.drawnInWorld().clear();
        LevelRenderer.boxesDrawn = 0;
        if (f_91073_ != null && f_91074_ != null) {
            // drawn from where the server player is now, not where the last tick left the client copy
            ServerPlayer server = StandInNetwork.serverPlayer.get();
            if (server != null && server.m_9236_().m_46472_().equals(f_91073_.m_46472_())) {
                f_91074_.m_7678_(server.m_20185_(), server.m_20186_(), server.m_20189_(), server.m_146908_(),
                        server.m_146909_());
            }
            camera.setPosition(f_91074_.m_146892_());
            PoseStack pose = new PoseStack();
            Matrix4f projection = new Matrix4f();
            Frustum frustum = new Frustum();
            // Only five of Forge's render stages are posted, each with an identity projection and
            // partial tick 0.
            for (RenderLevelStageEvent.Stage stage : List.of(RenderLevelStageEvent.Stage.AFTER_SKY,
                    RenderLevelStageEvent.Stage.AFTER_SOLID_BLOCKS, RenderLevelStageEvent.Stage.AFTER_ENTITIES,
                    RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, RenderLevelStageEvent.Stage.AFTER_LEVEL)) {
                if (stage == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
                    renderEntities(pose);
                }
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, levelRenderer, pose, projection,
                        renderTick, 0.0F, camera, frustum));
            }
        }
        frame = new GuiGraphics();
        if (f_91080_ != null) {
            // The game passes the cursor position and partial tick; here the mouse is always at
            // (-1, -1) and partial tick is 0.
            f_91080_.m_88315_(frame, -1, -1, 0.0F);
        }
        return frame;
    }

    private void renderEntities(PoseStack pose) {
        Vec3 eye = camera.m_90583_();
        for (Entity entity : f_91073_.allEntities()) {
            if (entity == f_91074_ || entity.m_213877_()
                    || entity.m_20238_(eye) > ENTITY_VIEW_DISTANCE * ENTITY_VIEW_DISTANCE) {
                continue;
            }
            // RenderLivingEvent.Pre gets a null renderer here, where the game passes the entity's
            // renderer; a cancelled event sends the entity to hiddenEntities.
            if (entity instanceof LightningBolt bolt) {
                boltsDrawn.add(bolt);
            } else if (entity instanceof LivingEntity living) {
                (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<LivingEntity, EntityModel<LivingEntity>>(
                        living, null, 0.0F, pose, renderBuffers.m_110104_(), packedLight(entity.m_20183_())))
                        ? hiddenEntities : renderedEntities).add(living);
            }
        }
        for (BlockEntity blockEntity : f_91073_.blockEntities()) {
            BlockEntityRenderer<BlockEntity> renderer = blockEntityRenderer(blockEntity.m_58903_());
            BlockPos pos = blockEntity.m_58899_();
            double dx = pos.m_123341_() + 0.5 - eye.f_82479_;
            double dy = pos.m_123342_() + 0.5 - eye.f_82480_;
            double dz = pos.m_123343_() + 0.5 - eye.f_82481_;
            if (renderer != null && dx * dx + dy * dy + dz * dz < renderer.m_142163_() * renderer.m_142163_()) {
                renderer.m_6922_(blockEntity, 0.0F, new PoseStack(), renderBuffers.m_110104_(), packedLight(pos),
                        NO_OVERLAY);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private BlockEntityRenderer<BlockEntity> blockEntityRenderer(BlockEntityType<?> type) {
        return blockEntityRenderers.computeIfAbsent(type, key -> {
            BlockEntityRendererProvider<BlockEntity> provider = (BlockEntityRendererProvider<BlockEntity>)
                    EntityRenderersEvent.RegisterRenderers.blockEntityRenderers().get(key);
            return provider == null ? null : provider.m_173570_(new BlockEntityRendererProvider.Context(f_91062_));
        });
    }

    // block and sky light packed as the game passes them to renderers
    private int packedLight(BlockPos pos) {
        // The game packs block and sky light separately; here one value fills both halves, so 15
        // gives 15 << 4 | 15 << 20 = 0xF000F0.
        int light = f_91073_.m_46803_(pos);
        return light << 4 | light << 20;
    }

    /** Stand-in only: the living entities the last {@link #renderFrame()} rendered. */
    public Set<LivingEntity> renderedEntities() {
        return Collections.unmodifiableSet(renderedEntities);
    }

    /** Stand-in only: the lightning bolts in view in the last {@link #renderFrame()}. */
    public List<LightningBolt> boltsDrawn() {
        return Collections.unmodifiableList(boltsDrawn);
    }

    /** Stand-in only: the living entities in view that the last {@link #renderFrame()} did not render. */
    public Set<LivingEntity> hiddenEntities() {
        return Collections.unmodifiableSet(hiddenEntities);
    }
}
