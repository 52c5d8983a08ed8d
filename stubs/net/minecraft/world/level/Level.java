// Stand-in for Minecraft's net.minecraft.world.level.Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.VanillaGameEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = dimensionKey("overworld"); // OVERWORLD
    public static final ResourceKey<Level> f_46429_ = dimensionKey("the_nether"); // NETHER
    public static final ResourceKey<Level> f_46430_ = dimensionKey("the_end"); // END

    // setBlock flag bit: the change is part of a piston move
    private static final int FLAG_MOVED = 64;
    private static final int DAY_LENGTH = 24000;
    // horizontal world border, as far out as the game allows
    private static final int MAX_HORIZONTAL = 30_000_000;

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random

    private final ResourceKey<Level> dimension;
    private final boolean hasSkyLight;
    private final int minBuildHeight;
    private final int maxBuildHeight;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> lightSources = new HashMap<>();
    private final Map<BlockPos, ResourceKey<Biome>> biomes = new HashMap<>();
    private final ResourceKey<Biome> defaultBiome;
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private DamageSources damageSources;
    private Difficulty difficulty = Difficulty.NORMAL;
    private long gameTime;
    private long dayTime;
    private float rainLevel;
    private float thunderLevel;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
        boolean overworld = dimension.equals(f_46428_);
        this.hasSkyLight = overworld;
        this.minBuildHeight = overworld ? -64 : 0;
        this.maxBuildHeight = overworld ? 320 : 256;
        if (dimension.equals(f_46429_)) {
            defaultBiome = Biomes.key("nether_wastes");
        } else if (dimension.equals(f_46430_)) {
            defaultBiome = Biomes.key("the_end");
        } else {
            defaultBiome = Biomes.f_48202_;
        }
    }

    private static ResourceKey<Level> dimensionKey(String path) {
        return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", path));
    }

    // dimension
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public Difficulty m_46791_() {
        return difficulty;
    }

    // getCurrentDifficultyAt
    public DifficultyInstance m_6436_(BlockPos pos) {
        // The game also passes the chunk's inhabited time and the moon brightness, which raise
        // local difficulty; here only difficulty and day time go in.
        return new DifficultyInstance(m_46791_(), dayTime);
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    // getGameRules
    public GameRules m_46469_() {
        return gameRules;
    }

    // damageSources
    public DamageSources m_269111_() {
        if (damageSources == null) {
            damageSources = new DamageSources();
        }
        return damageSources;
    }

    // getGameTime
    public long m_46467_() {
        return gameTime;
    }

    // Stand-in: sets the time of day (0 is morning, 6000 noon, 18000 midnight).
    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    // Stand-in: advances game time and time of day by one tick.
    protected void advanceTime() {
        gameTime++;
        dayTime++;
    }

    // isDay: a sky with little darkening
    public boolean m_46461_() {
        return hasSkyLight && skyDarken() < 4;
    }

    // isRaining
    public boolean m_46471_() {
        return rainLevel > 0.2F;
    }

    // isThundering
    public boolean m_46470_() {
        // The game's thunder level is thunder times rain, so rain 0.5 with thunder 1.0 gives 0.5
        // and no storm there; here the two are tested apart and this counts as thundering.
        return hasSkyLight && m_46471_() && thunderLevel > 0.9F;
    }

    // Stand-in: rain strength from 0 to 1.
    public void setRainLevel(float level) {
        rainLevel = Math.max(0.0F, Math.min(1.0F, level));
    }

    // Stand-in: thunder strength from 0 to 1.
    public void setThunderLevel(float level) {
        thunderLevel = Math.max(0.0F, Math.min(1.0F, level));
    }

    // Stand-in: how much the sky light is dimmed now, 0 at clear day and 11 at night.
    public int skyDarken() {
        if (!hasSkyLight) {
            return 11;
        }
        long timeOfDay = Math.floorMod(dayTime, DAY_LENGTH);
        // Darkening here jumps between 0 and 11 at fixed times and adds a flat 3 for rain and 2
        // for thunder. The game derives it from the sun angle and the rain and thunder strengths,
        // so it changes gradually through dusk and dawn.
        int darken = timeOfDay >= 13000 && timeOfDay < 23000 ? 11 : 0;
        if (m_46471_()) {
            darken += 3;
        }
        if (m_46470_()) {
            darken += 2;
        }
        return Math.min(11, darken);
    }

    @Override
    public int m_141937_() {
        return minBuildHeight;
    }

    @Override
    public int m_151558_() {
        return maxBuildHeight;
    }

    // isInWorldBounds
    public boolean m_46739_(BlockPos pos) {
        return !m_151570_(pos) && Math.abs(pos.m_123341_()) < MAX_HORIZONTAL
                && Math.abs(pos.m_123343_()) < MAX_HORIZONTAL;
    }

    // isLoaded: every position inside the world is loaded here
    public boolean m_46749_(BlockPos pos) {
        return m_46739_(pos);
    }

    @Override
    public boolean m_46805_(BlockPos pos) {
        return Math.abs(pos.m_123341_()) < MAX_HORIZONTAL && Math.abs(pos.m_123343_()) < MAX_HORIZONTAL;
    }

    // getChunkAt: loads the chunk in the game; every chunk is loaded here, so there is nothing to do
    public void m_46745_(BlockPos pos) {
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        // Positions outside the build height give plain air here, where the game gives void air.
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46739_(pos)) {
            return false;
        }
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (old == state) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        int emission = state.m_60791_();
        if (emission > 0) {
            lightSources.put(key, emission);
        } else {
            lightSources.remove(key);
        }
        // Of the flags only bit 64 is read; the game also uses bit 1 to update neighbours and bit
        // 2 to send the change to clients, and neither happens here.
        boolean moved = (flags & FLAG_MOVED) != 0;
        Block oldBlock = old.m_60734_();
        Block newBlock = state.m_60734_();
        if (!f_46443_) {
            oldBlock.m_6810_(old, this, key, state, moved);
        }
        BlockEntity existing = blockEntities.get(key);
        if (existing != null && (oldBlock != newBlock || !state.m_155947_())) {
            m_46747_(key);
            existing = null;
        }
        if (state.m_155947_() && newBlock instanceof EntityBlock entityBlock) {
            if (existing == null) {
                BlockEntity created = entityBlock.m_142194_(key, state);
                if (created != null) {
                    m_151523_(created);
                }
            } else {
                existing.m_155250_(state);
            }
        }
        if (!f_46443_) {
            newBlock.m_6807_(state, this, key, old, moved);
        }
        return true;
    }

    // setBlockAndUpdate
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // This always leaves air, where the game puts the block form of the position's fluid
        // state, so a waterlogged block leaves water.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? FLAG_MOVED : 0));
    }

    // setBlockEntity: puts the block entity at its own position in this level
    public void m_151523_(BlockEntity blockEntity) {
        // The game stores a block entity only when the block state at its position has one and it
        // lies inside the build height; this stub stores it anywhere.
        BlockPos key = blockEntity.m_58899_().m_7949_();
        blockEntity.m_142339_(this);
        BlockEntity previous = blockEntities.put(key, blockEntity);
        if (previous != null && previous != blockEntity) {
            previous.m_7651_();
        }
    }

    // removeBlockEntity
    public void m_46747_(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.m_7651_();
        }
    }

    // Stand-in: every block entity of this level, as a copy (for ticking).
    public List<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // sendBlockUpdated: tells clients about a changed block; nothing to send here
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // scheduleTick(pos, fluid, delay): fluids do not flow here
    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) {
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        if (!hasSkyLight) {
            return false;
        }
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        // Any non-air block above, glass included, hides the sky here; the game bases this check
        // on sky light, which passes glass.
        for (int y = Math.max(pos.m_123342_() + 1, minBuildHeight); y < maxBuildHeight; y++) {
            BlockState state = blocks.get(new BlockPos(x, y, z));
            if (state != null && !state.m_60795_()) {
                return false;
            }
        }
        return true;
    }

    // Stand-in: light from glowing blocks, dropping by one per block of distance.
    public int blockLight(BlockPos pos) {
        int light = 0;
        for (Map.Entry<BlockPos, Integer> source : lightSources.entrySet()) {
            BlockPos at = source.getKey();
            // Light here falls off by distance through blocks as if they were air; in the game
            // opaque blocks stop block light.
            int distance = Math.abs(at.m_123341_() - pos.m_123341_()) + Math.abs(at.m_123342_() - pos.m_123342_())
                    + Math.abs(at.m_123343_() - pos.m_123343_());
            light = Math.max(light, source.getValue() - distance);
        }
        return Math.max(0, Math.min(15, light));
    }

    // Stand-in: sky light before the time of day dims it, 15 under open sky.
    public int skyLight(BlockPos pos) {
        return m_45527_(pos) ? 15 : 0;
    }

    @Override
    public int m_46803_(BlockPos pos) {
        return Math.max(blockLight(pos), skyLight(pos) - skyDarken());
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return Biomes.holder(biomes.getOrDefault(pos, defaultBiome));
    }

    // Stand-in: sets the biome at one position.
    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        biomes.put(pos.m_7949_(), biome);
    }

    @Override
    public boolean m_45772_(AABB box) {
        // Any block with a collision shape in a cell the box touches counts, even if the shape
        // misses the box, and entities are not checked. The game intersects the shapes with the
        // box and also tests entities that can be collided with.
        int minX = (int) Math.floor(box.f_82288_);
        int minY = (int) Math.floor(box.f_82289_);
        int minZ = (int) Math.floor(box.f_82290_);
        int maxX = (int) Math.ceil(box.f_82291_) - 1;
        int maxY = (int) Math.ceil(box.f_82292_) - 1;
        int maxZ = (int) Math.ceil(box.f_82293_) - 1;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos at = new BlockPos(x, y, z);
                    BlockState state = blocks.get(at);
                    if (state != null && !state.m_60812_(this, at).m_83281_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // clip: walks the ray block by block and stops at the first block or fluid the context counts
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.from();
        Vec3 to = context.to();
        Vec3 delta = to.m_82546_(from);
        int x = (int) Math.floor(from.f_82479_);
        int y = (int) Math.floor(from.f_82480_);
        int z = (int) Math.floor(from.f_82481_);
        Direction travel = mainDirection(delta);
        BlockPos start = new BlockPos(x, y, z);
        if (stopsRay(context, start)) {
            return new BlockHitResult(from, travel.m_122424_(), start, true);
        }
        int stepX = (int) Math.signum(delta.f_82479_);
        int stepY = (int) Math.signum(delta.f_82480_);
        int stepZ = (int) Math.signum(delta.f_82481_);
        double deltaX = stepX == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(delta.f_82479_);
        double deltaY = stepY == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(delta.f_82480_);
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(delta.f_82481_);
        double tX = stepX == 0 ? Double.MAX_VALUE : deltaX * (stepX > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double tY = stepY == 0 ? Double.MAX_VALUE : deltaY * (stepY > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tZ = stepZ == 0 ? Double.MAX_VALUE : deltaZ * (stepZ > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        while (true) {
            double t;
            Direction face;
            if (tX <= tY && tX <= tZ) {
                t = tX;
                x += stepX;
                tX += deltaX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tY <= tZ) {
                t = tY;
                y += stepY;
                tY += deltaY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                t = tZ;
                z += stepZ;
                tZ += deltaZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            if (t > 1.0) {
                break;
            }
            BlockPos at = new BlockPos(x, y, z);
            // A block with a non-empty shape stops the ray at its cell face, so a ray over a
            // slab's empty half still hits; the game tests the ray against the shape itself.
            if (stopsRay(context, at)) {
                return new BlockHitResult(from.m_82549_(delta.m_82490_(t)), face, at, false);
            }
        }
        return BlockHitResult.m_82426_(to, travel.m_122424_(), BlockPos.m_274446_(to));
    }

    private boolean stopsRay(ClipContext context, BlockPos pos) {
        if (m_151570_(pos)) {
            return false;
        }
        BlockState state = m_8055_(pos);
        if (!state.m_60795_()) {
            boolean solid = context.blockMode() == ClipContext.Block.COLLIDER
                    ? !state.m_60812_(this, pos).m_83281_()
                    : !state.m_60808_(this, pos).m_83281_();
            if (solid) {
                return true;
            }
        }
        FluidState fluid = state.m_60819_();
        return switch (context.fluidMode()) {
            case NONE -> false;
            case SOURCE_ONLY -> fluid.m_76170_();
            case ANY -> !fluid.m_76178_();
            case WATER -> fluid.m_76152_() == Fluids.f_76193_;
        };
    }

    private static Direction mainDirection(Vec3 delta) {
        double ax = Math.abs(delta.f_82479_);
        double ay = Math.abs(delta.f_82480_);
        double az = Math.abs(delta.f_82481_);
        if (ax >= ay && ax >= az) {
            return delta.f_82479_ >= 0 ? Direction.EAST : Direction.WEST;
        }
        if (ay >= az) {
            return delta.f_82480_ >= 0 ? Direction.UP : Direction.DOWN;
        }
        return delta.f_82481_ >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    // addFreshEntity
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity) || entity instanceof Mob mob && mob.isSpawnCancelled()) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    // Stand-in: takes the entity out of this level.
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    // Stand-in: every entity of this level, as a copy.
    public List<Entity> allEntities() {
        return new ArrayList<>(entities);
    }

    // getEntity(id)
    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    // players
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    // getEntities(except, box, filter)
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && entity.m_20191_().m_82381_(box) && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    // getEntitiesOfClass(type, box, filter)
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().m_82381_(box)) {
                T typed = type.cast(entity);
                if (filter.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    // getEntitiesOfClass(type, box)
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    // getPlayerByUUID
    public Player m_46003_(UUID id) {
        for (Player player : m_6907_()) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    // getNearestPlayer(x, y, z, maxDistance, skipCreativeAndSpectators); a negative distance means any
    public Player m_45924_(double x, double y, double z, double maxDistance, boolean skipCreativeAndSpectators) {
        Player nearest = null;
        double best = -1.0;
        for (Player player : m_6907_()) {
            // With the flag false, spectators are still counted here; the game skips spectators in
            // that case too.
            if (skipCreativeAndSpectators && (player.m_7500_() || player.m_5833_())) {
                continue;
            }
            double distance = player.m_20275_(x, y, z);
            if ((maxDistance < 0.0 || distance < maxDistance * maxDistance) && (best < 0.0 || distance < best)) {
                best = distance;
                nearest = player;
            }
        }
        return nearest;
    }

    // Sounds, particles and events: nothing is played or drawn here.

    // playSound(player, x, y, z, sound, source, volume, pitch)
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
    }

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
                        float pitch) {
    }

    // playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay)
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                        float pitch, boolean distanceDelay) {
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    // gameEvent: Forge's VanillaGameEvent may keep listeners from hearing it; none listen here
    @Override
    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new VanillaGameEvent(this, event, Vec3.m_82512_(pos), entity));
    }

    // explode(source, x, y, z, radius, interaction)
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius,
                               ExplosionInteraction interaction) {
        // Forge's Level.explode first posts an explosion start event that can cancel the blast;
        // nothing is posted here.
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction == ExplosionInteraction.NONE
                ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
        explosion.m_46061_();
        explosion.m_46075_(true);
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE,
        TNT
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
    }
}
