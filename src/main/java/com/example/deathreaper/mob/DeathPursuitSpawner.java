package com.example.deathreaper.mob;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Places the pursuers.
 *
 * <p>Every candidate spot is checked for a genuine floor first, and can be
 * required to be out of the player's line of sight.
 */
public final class DeathPursuitSpawner {

    /** How far above/below the player's feet to search for a floor. */
    private static final int VERTICAL_SEARCH = 8;
    /** Minimum dot product of the look vector and the direction to a spot for it to count as "in view". */
    private static final double IN_VIEW_DOT = 0.35D;

    /**
     * Compared by identity with the config's list, not by contents.
     */
    private static List<? extends String> cachedRaw;
    private static List<EntityType<?>> cachedTypes = List.of();

    private DeathPursuitSpawner() {}

    // ----------------------------------------------------------------- spawning

    /** Spawns one wave of pursuers around the player, within the configured caps. */
    public static void spawnWave(ServerLevel level, ServerPlayer player) {
        List<EntityType<?>> types = getSpawnableTypes();
        if (types.isEmpty()) {
            return;
        }

        int maxSpecial = ModConfig.COMMON.maxSpecialMobsNearPlayer.get();
        if (maxSpecial <= 0) {
            // 0 = Death Pursuit is configured not to spawn anything of its own.
            return;
        }

        int searchRadius = ModConfig.COMMON.maxSpawnDistance.get();
        // The same box is used for both caps; it spans maxSpawnDistance on every axis, so it is a
        // cube, not a sphere.
        AABB nearby = player.m_20191_().m_82400_(searchRadius);

        // Already at capacity, or the area is already busy with ordinary
        // hostiles? Then this wave passes quietly.
        int existingSpecial = countPursuitMobs(level, nearby);
        if (existingSpecial >= maxSpecial) {
            return;
        }
        int maxHostiles = ModConfig.COMMON.maxHostilesNearPlayer.get();
        if (countHostiles(level, nearby) >= maxHostiles) {
            return;
        }

        // Never exceeds the remaining room under maxSpecial; for example, a cap of 5 with 3
        // present and a wave size of 4 allows 2.
        int budget = Math.min(ModConfig.COMMON.mobsPerWave.get(), maxSpecial - existingSpecial);
        RandomSource random = level.f_46441_;
        int spawned = 0;

        for (int i = 0; i < budget; i++) {
            // Types are picked uniformly; listing an id twice doubles its weight.
            EntityType<?> type = types.get(random.m_188503_(types.size()));
            if (trySpawnOne(level, player, type)) {
                spawned++;
            }
        }

        if (spawned > 0) {
            DeathReaperMod.LOGGER.debug("Death Pursuit spawned {} mob(s) around {}", spawned, player.m_36316_().getName());
        }
    }

    private static boolean trySpawnOne(ServerLevel level, ServerPlayer player, EntityType<?> type) {
        int attempts = ModConfig.COMMON.spawnAttemptsPerMob.get();
        double minDistance = ModConfig.COMMON.minSpawnDistance.get();
        double maxDistance = ModConfig.COMMON.maxSpawnDistance.get();
        // When min exceeds max, every attempt lands at exactly minDistance.
        if (maxDistance < minDistance) {
            // A misconfiguration, but not one worth refusing to spawn over.
            maxDistance = minDistance;
        }

        RandomSource random = level.f_46441_;
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();

        for (int attempt = 0; attempt < attempts; attempt++) {
            double angle = random.m_188500_() * Math.PI * 2.0D;
            // Uniform in distance rather than area, so spots cluster toward the inner edge of the
            // ring.
            double distance = minDistance + random.m_188500_() * (maxDistance - minDistance);
            int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
            int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);

            // The horizontal spot is fixed first; only the height varies in findFloor.
            BlockPos spot = findFloor(level, player, type, x, z, minDistance, maxDistance);
            if (spot == null) {
                continue;
            }
            // The sight check comes before the light check so a visible spot never consumes a
            // random roll.
            if (ModConfig.COMMON.requireOutOfSight.get() && isInView(level, eye, look, spot)) {
                continue;
            }
            if (!lightIsAcceptable(level, spot, random)) {
                continue;
            }
            if (spawnAt(level, player, type, spot)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks up and down the column from the player's height looking for a spot
     * a mob can genuinely stand on within the configured distance ring. Returns
     * {@code null} if there is none.
     */
    private static BlockPos findFloor(ServerLevel level, ServerPlayer player, EntityType<?> type,
                                      int x, int z, double minDistance, double maxDistance) {
        // Searches outward alternating above and below: offsets 0, +1, -1, +2, -2 up to ±8.
        int originY = Mth.m_14107_(player.m_20186_());
        for (int offset = 0; offset <= VERTICAL_SEARCH; offset++) {
            for (int sign = 0; sign < (offset == 0 ? 1 : 2); sign++) {
                int y = originY + (sign == 0 ? offset : -offset);
                BlockPos candidate = new BlockPos(x, y, z);
                if (!isLegalSpawnPosition(level, type, candidate)) {
                    continue;
                }
                // Floored x and z can drift the true distance outside the ring, so it is checked
                // again on the block centre.
                double distanceSq = player.m_20275_(x + 0.5D, y, z + 0.5D);
                if (distanceSq < minDistance * minDistance || distanceSq > maxDistance * maxDistance) {
                    // Outside the configured distance ring - keep searching.
                    continue;
                }
                return candidate;
            }
        }
        return null;
    }

    private static boolean isLegalSpawnPosition(ServerLevel level, EntityType<?> type, BlockPos position) {
        if (!level.m_46805_(position) || !level.m_46739_(position)) {
            return false;
        }
        // Keeps the body clear of the world's bottom and top so the head block is inside the build
        // height.
        if (position.m_123342_() <= level.m_141937_() || position.m_123342_() >= level.m_151558_() - 1) {
            return false;
        }

        BlockPos floor = position.m_7495_();
        BlockState floorState = level.m_8055_(floor);
        // Requires a sturdy upward face on the block below.
        if (!floorState.m_60783_(level, floor, Direction.UP)) {
            return false;
        }
        // Lava and magma are not floors, however sturdy their faces look.
        if (floorState.m_60713_(Blocks.f_49991_) || floorState.m_60713_(Blocks.f_50450_)) {
            return false;
        }
        // And the body has to actually fit - two blocks without fluid, no collision.
        if (!level.m_6425_(position).m_76178_() || !level.m_6425_(position.m_7494_()).m_76178_()) {
            return false;
        }
        AABB body = type.m_20585_(position.m_123341_() + 0.5D, position.m_123342_(), position.m_123343_() + 0.5D);
        // Any entity at all in the body box blocks the spot, including items and other players.
        return level.m_45772_(body)
                && level.m_6249_((Entity) null, body, entity -> true).isEmpty();
    }

    /** True when the tile is something the player's camera could currently see. */
    private static boolean isInView(ServerLevel level, Vec3 eye, Vec3 look, BlockPos spot) {
        Vec3 centre = Vec3.m_82512_(spot).m_82520_(0.0D, 1.0D, 0.0D);
        Vec3 toSpot = centre.m_82546_(eye);
        // An eye effectively on the spot counts as visible rather than dividing by a near-zero
        // length.
        if (toSpot.m_82556_() < 0.0001D) {
            return true;
        }
        // Outside the view cone it is treated as unseen without a ray test.
        if (look.m_82526_(toSpot.m_82541_()) < IN_VIEW_DOT) {
            return false;
        }
        ClipContext ray = new ClipContext(eye, centre, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null);
        // Visible only if no solid block lies between the eye and one block above the spot; fluids
        // do not block.
        return level.m_45547_(ray).m_6662_() == HitResult.Type.MISS;
    }

    private static boolean lightIsAcceptable(ServerLevel level, BlockPos spot, RandomSource random) {
        int light = level.m_46803_(spot);
        int limit = ModConfig.COMMON.maxSpawnLightLevel.get();
        if (light <= limit) {
            return true;
        }
        // Too bright. If darkness is only a preference, allow it one time in four.
        if (ModConfig.COMMON.requireDarkness.get()) {
            return false;
        }
        // Gives bright spots a one-in-four chance when darkness is only preferred.
        return random.m_188503_(4) == 0;
    }

    private static boolean spawnAt(ServerLevel level, ServerPlayer player, EntityType<?> type, BlockPos spot) {
        // Entity types that do not produce a Mob are discarded so no stray entity is left created.
        Entity created = type.m_20615_(level);
        if (!(created instanceof Mob mob)) {
            if (created != null) {
                created.m_146870_();
            }
            return false;
        }
        float yaw = level.f_46441_.m_188501_() * 360.0F;
        mob.m_7678_(spot.m_123341_() + 0.5D, spot.m_123342_(), spot.m_123343_() + 0.5D, yaw, 0.0F);

        // Finalised as an EVENT spawn: created by an outside process rather than
        // by natural spawning.
        mob.m_6518_(level, level.m_6436_(spot), MobSpawnType.EVENT, null, null);

        // Tagged before being added to the level, so the mob is already a pursuer on its first
        // tick.
        DeathPursuitMobManager.markAsPursuitMob(mob, player);

        if (!level.m_7967_(mob)) {
            // The level refused the entity. Clean up rather than leaving a ghost.
            mob.m_146870_();
            return false;
        }
        level.m_8767_(ParticleTypes.f_123746_, spot.m_123341_() + 0.5D, spot.m_123342_() + 0.5D, spot.m_123343_() + 0.5D,
                6, 0.3D, 0.4D, 0.3D, 0.01D);
        return true;
    }

    // ----------------------------------------------------------------- counting

    private static int countPursuitMobs(ServerLevel level, AABB box) {
        // Counts any tagged mob in the box, whoever it is chasing.
        return level.m_6443_(Mob.class, box, DeathPursuitMobManager::isPursuitMob).size();
    }

    private static int countHostiles(ServerLevel level, AABB box) {
        // Tagged pursuers of the monster category count toward the hostile cap too.
        return level.m_6443_(Mob.class, box, mob -> mob.m_6095_().m_20674_() == MobCategory.MONSTER).size();
    }

    // ---------------------------------------------------------------- id parsing

    /**
     * Resolves {@code pursuit_mob_types} into entity types, cached against the
     * identity of the config list: the list is only re-parsed when a different
     * instance is returned or {@link #invalidateCache} has been called.
     *
     * <p>Malformed ids and unregistered types are logged and dropped; one bad
     * entry should not silently disable the whole feature.
     */
    public static synchronized List<EntityType<?>> getSpawnableTypes() {
        List<? extends String> raw = ModConfig.COMMON.pursuitMobTypes.get();
        // Any list instance change, even with equal contents, triggers a re-parse.
        if (raw == cachedRaw) {
            return cachedTypes;
        }
        List<EntityType<?>> parsed = new ArrayList<>();
        for (String id : raw) {
            // Malformed ids yield null here and are skipped with a warning.
            ResourceLocation key = ResourceLocation.m_135820_(id);
            if (key == null) {
                DeathReaperMod.LOGGER.warn("pursuit_mob_types: '{}' is not a valid entity id", id);
                continue;
            }
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(key);
            if (type == null) {
                DeathReaperMod.LOGGER.warn("pursuit_mob_types: entity '{}' is not registered - ignoring", id);
                continue;
            }
            parsed.add(type);
        }
        if (parsed.isEmpty()) {
            DeathReaperMod.LOGGER.warn("pursuit_mob_types resolved to nothing - Death Pursuit will not spawn anything");
        }
        cachedRaw = raw;
        // The cached result is immutable, so callers cannot change it.
        cachedTypes = List.copyOf(parsed);
        return cachedTypes;
    }

    /** Drop the cache so the next call re-parses the config list. */
    public static synchronized void invalidateCache() {
        // Null never equals a config list, so the next call re-parses.
        cachedRaw = null;
        cachedTypes = List.of();
    }
}
