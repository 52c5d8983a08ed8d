/*
 * Defines the mod's common Forge config. A static initializer runs the Common constructor once
 * through ForgeConfigSpec.Builder.configure, which yields both the value holder COMMON and the
 * spec COMMON_SPEC; register then hands that spec to Forge under FILE_NAME. The Common constructor
 * declares every key inside push/pop sections named death, grave, death_pursuit, pursuit_spawning,
 * pursuit_mobs and gods, so each key sits under its section in the TOML file. Callers read
 * settings through each field's get(). The static helpers at the bottom turn stored seconds into
 * ticks or milliseconds, or combine two settings into one answer.
 */
package com.example.deathreaper.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;

import org.apache.commons.lang3.tuple.Pair;

/**
 * All tunables of Death Reaper live here.
 *
 * <p>The config file is {@code config/death_reaper-common.toml}.  It is a
 * <em>common</em> config, which means:
 * <ul>
 *   <li>on a dedicated server it is loaded from the server's {@code config/} folder;</li>
 *   <li>gameplay decisions only ever read it on the server side.</li>
 * </ul>
 */
public final class ModConfig {

    /**
     * Passed to registerConfig as the file name, so changing it makes Forge use a different file.
     */
    public static final String FILE_NAME = "death_reaper-common.toml";

    /**
     * COMMON_SPEC and COMMON are both assigned exactly once, in the static block below; COMMON
     * holds the value handles and COMMON_SPEC is the spec those handles belong to.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // configure calls Common::new with this builder so the constructor can define every key,
        // then builds the spec and returns both: the left side is the Common instance, the right
        // side the finished ForgeConfigSpec.
        Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        COMMON_SPEC = pair.getRight();
    }

    private ModConfig() {
    }

    /**
     * Registers the spec with Forge.
     */
    public static void register(ModLoadingContext context) {
        // The Type enum is written fully qualified because this class is itself named ModConfig,
        // which shadows Forge's ModConfig inside this file.
        context.registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, COMMON_SPEC, FILE_NAME);
    }

    // ---------------------------------------------------------------------
    // Enums referenced by the spec
    // ---------------------------------------------------------------------

    /** What happens to a grave that outlives {@link Common#graveLifetimeSeconds}. */
    public enum GraveExpiryAction {
        /** Graves never expire. */
        KEEP_FOREVER,
        /** Spill every item on the ground at the grave position and remove the grave. */
        DROP_ITEMS,
        /** Destroy the grave together with its contents (items are gone). */
        DELETE
    }

    /** What happens to an active pursuit when the server difficulty is PEACEFUL. */
    public enum PeacefulBehavior {
        /** Remove the pursuit effect. */
        REMOVE_EFFECT,
        /** Keep the effect but never spawn anything. */
        KEEP_EFFECT_NO_SPAWN,
        /** Ignore difficulty entirely and spawn anyway. */
        SPAWN_ANYWAY
    }

    // ---------------------------------------------------------------------
    // The config spec itself
    // ---------------------------------------------------------------------

    public static final class Common {

        // --- death -----------------------------------------------------------
        public final ForgeConfigSpec.BooleanValue showDeathScreen;
        /**
         * Stored in seconds as a double and converted by deathScreenDelayMillis; the 0.0-30.0
         * range caps the lock at 30000 ms.
         */
        public final ForgeConfigSpec.DoubleValue deathScreenDelaySeconds;
        public final ForgeConfigSpec.BooleanValue allowGraveRespawn;
        public final ForgeConfigSpec.BooleanValue createGraveOnKeepInventory;
        public final ForgeConfigSpec.BooleanValue storeExperience;
        public final ForgeConfigSpec.IntValue experienceKeptPercent;
        public final ForgeConfigSpec.BooleanValue announceGraveCoordinates;

        // --- graves ----------------------------------------------------------
        public final ForgeConfigSpec.IntValue graveSearchRadius;
        public final ForgeConfigSpec.IntValue graveRespawnSearchRadius;
        /**
         * Stored in seconds, not ticks; graveLifetimeTicks multiplies it by 20, and gravesExpire
         * returns true only while it is above 0.
         */
        public final ForgeConfigSpec.IntValue graveLifetimeSeconds;
        public final ForgeConfigSpec.EnumValue<GraveExpiryAction> graveExpiryAction;
        /**
         * Read as ticks with no conversion, unlike the second-based lifetime and pursuit duration.
         */
        public final ForgeConfigSpec.IntValue graveInteractionCooldownTicks;
        public final ForgeConfigSpec.BooleanValue opBypassGraveProtection;
        public final ForgeConfigSpec.BooleanValue creativeBypassGraveProtection;
        public final ForgeConfigSpec.BooleanValue graveParticles;
        public final ForgeConfigSpec.IntValue graveParticleInterval;

        // --- pursuit: duration & acquisition ---------------------------------
        public final ForgeConfigSpec.IntValue deathPursuitDuration;
        public final ForgeConfigSpec.IntValue deathPursuitAmplifier;
        public final ForgeConfigSpec.BooleanValue applyPursuitOnAcceptFate;
        public final ForgeConfigSpec.BooleanValue applyPursuitOnGraveRespawn;

        // --- pursuit: spawning ------------------------------------------------
        public final ForgeConfigSpec.IntValue spawnInterval;
        public final ForgeConfigSpec.DoubleValue spawnChance;
        public final ForgeConfigSpec.IntValue minSpawnDistance;
        /**
         * The spec checks the two distance ranges separately (min 2-64, max 4-96); it does not
         * compare the two values with each other.
         */
        public final ForgeConfigSpec.IntValue maxSpawnDistance;
        public final ForgeConfigSpec.IntValue maxSpecialMobsNearPlayer;
        public final ForgeConfigSpec.IntValue maxHostilesNearPlayer;
        public final ForgeConfigSpec.IntValue mobsPerWave;
        public final ForgeConfigSpec.IntValue spawnAttemptsPerMob;
        public final ForgeConfigSpec.IntValue maxSpawnLightLevel;
        public final ForgeConfigSpec.BooleanValue requireDarkness;
        public final ForgeConfigSpec.BooleanValue requireOutOfSight;
        public final ForgeConfigSpec.EnumValue<PeacefulBehavior> peacefulBehavior;
        public final ForgeConfigSpec.BooleanValue scaleWithDifficulty;
        /**
         * Holds a list of strings whose elements are checked by the predicate passed to defineList
         * in the constructor.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> pursuitMobTypes;

        // --- pursuit: mob behaviour & aggro ----------------------------------
        public final ForgeConfigSpec.DoubleValue mobFollowRangeBonus;
        public final ForgeConfigSpec.DoubleValue mobSpeedBonus;
        public final ForgeConfigSpec.BooleanValue mobsImmuneToSunlight;
        public final ForgeConfigSpec.BooleanValue mobsKeepTraitsAfterEffect;
        public final ForgeConfigSpec.IntValue mobRetargetInterval;
        public final ForgeConfigSpec.IntValue mobTargetRange;

        // --- gods ------------------------------------------------------------
        public final ForgeConfigSpec.BooleanValue godPowersEnabled;
        public final ForgeConfigSpec.BooleanValue treeFelling;
        public final ForgeConfigSpec.BooleanValue veinMining;
        public final ForgeConfigSpec.BooleanValue godPrices;
        public final ForgeConfigSpec.DoubleValue faithDailySoftCap;

        /**
         * Each builder.comment call is attached to the next define or push. Each push is closed by
         * a pop before the next section opens, and a missing pop would nest the following sections
         * and change their TOML paths.
         */
        Common(ForgeConfigSpec.Builder builder) {
            builder.comment(
                    "Death Reaper - common configuration.",
                    "All gameplay decisions are made server side; on a dedicated server this file is the authority."
            );

            // ============================= death ==============================
            builder.push("death");

            showDeathScreen = builder
                    .comment("Replace the vanilla death screen with the Reaper screen.",
                             "Disable to keep the vanilla screen while still using graves.")
                    .define("show_death_screen", true);

            // Default 3.0 seconds becomes 3000 ms through deathScreenDelayMillis; 0.0 gives 0 ms.
            deathScreenDelaySeconds = builder
                    .comment("Seconds the choice buttons stay locked after the screen opens.",
                             "In a fight the player is spamming attack when they die, and the screen",
                             "opens right under the next click - the choice gets made before they even",
                             "realise they are dead. The lock costs a couple of seconds and saves the",
                             "inventory. 0 disables it.")
                    .defineInRange("death_screen_delay_seconds", 3.0, 0.0, 30.0);

            allowGraveRespawn = builder
                    .comment("Allow the 'respawn at grave' button. When false the button is shown disabled.")
                    .define("allow_grave_respawn", true);

            createGraveOnKeepInventory = builder
                    .comment("Create a grave even when the keepInventory gamerule is enabled.",
                             "Default false: with keepInventory on the player keeps everything and no grave is made.")
                    .define("create_grave_on_keep_inventory", false);

            storeExperience = builder
                    .comment("Store the experience of the player inside the grave instead of dropping orbs.")
                    .define("store_experience", true);

            // Bounded 0-100, with a default of 100, so the full stored percentage is the starting
            // value.
            experienceKeptPercent = builder
                    .comment("Percentage of total experience that is placed into the grave (0-100).")
                    .defineInRange("experience_kept_percent", 100, 0, 100);

            announceGraveCoordinates = builder
                    .comment("Send the grave coordinates to the owner in chat on death.")
                    .define("announce_grave_coordinates", true);

            // Closes the death section, so the keys that follow are defined under grave.
            builder.pop();

            // ============================= grave ==============================
            builder.push("grave");

            graveSearchRadius = builder
                    .comment("How far from the death position the mod may look for a legal block to place the grave.")
                    .defineInRange("grave_search_radius", 6, 1, 32);

            graveRespawnSearchRadius = builder
                    .comment("How far from the grave the mod may look for a safe standing spot when respawning at it.")
                    .defineInRange("grave_respawn_search_radius", 6, 1, 32);

            // The upper bound 2_592_000 seconds is 30 days (2_592_000 / 86_400). At the default of
            // 0, gravesExpire returns false whatever grave_expiry_action holds.
            graveLifetimeSeconds = builder
                    .comment("Grave lifetime in seconds. 0 = graves never expire (recommended).",
                             "Only used when grave_expiry_action is not KEEP_FOREVER.")
                    .defineInRange("grave_lifetime", 0, 0, 2_592_000);

            // Stored by constant name. gravesExpire needs both an action other than KEEP_FOREVER
            // and a lifetime above 0.
            graveExpiryAction = builder
                    .comment("What happens when a grave outlives grave_lifetime.",
                             "KEEP_FOREVER - graves are never removed (default, nothing can ever be lost).",
                             "DROP_ITEMS   - contents are dropped on the ground and the grave is removed.",
                             "DELETE       - contents are destroyed together with the grave.")
                    .defineEnum("grave_expiry_action", GraveExpiryAction.KEEP_FOREVER);

            // The default of 10 ticks is half a second at 20 ticks per second; 0 is inside the
            // range.
            graveInteractionCooldownTicks = builder
                    .comment("Minimum ticks between two grave interactions by the same player.",
                             "Guards against packet spam and double clicks.")
                    .defineInRange("grave_interaction_cooldown", 10, 0, 200);

            opBypassGraveProtection = builder
                    .comment("Server operators (permission level 2+) may break and open any grave.",
                             "Recommended: leave enabled so admins can clean up abandoned graves.")
                    .define("op_bypass_grave_protection", true);

            creativeBypassGraveProtection = builder
                    .comment("Creative-mode players may break any grave.")
                    .define("creative_bypass_grave_protection", false);

            graveParticles = builder
                    .comment("Emit ambient particles around graves.")
                    .define("grave_particles", true);

            // The range starts at 1, so the stored interval is never 0; the default of 12 ticks
            // allows at most 20 / 12 ≈ 1.67 emissions per second for one grave.
            graveParticleInterval = builder
                    .comment("Ticks between particle emissions for a single grave. Higher = fewer particles.")
                    .defineInRange("grave_particle_interval", 12, 1, 200);

            builder.pop();

            // ========================= death pursuit ==========================
            builder.push("death_pursuit");

            // Stored in seconds. deathPursuitDurationTicks multiplies by 20, so the default 120
            // becomes 2400 ticks and the maximum 3600 becomes 72000, well inside int range.
            deathPursuitDuration = builder
                    .comment("Duration of the Death Pursuit effect in seconds. Default 120 = 2 minutes.")
                    .defineInRange("death_pursuit_duration", 120, 1, 3_600);

            deathPursuitAmplifier = builder
                    .comment("Effect amplifier (0 = level I). Higher amplifiers spawn slightly more often.")
                    .defineInRange("death_pursuit_amplifier", 0, 0, 4);

            // This key is defined before apply_pursuit_on_accept_fate even though its field is
            // declared second; only the define calls shape the spec, not the field order.
            applyPursuitOnGraveRespawn = builder
                    .comment("Give Death Pursuit when a player who chose 'respawn at grave' loots their grave.",
                             "Default true: appearing right next to your body is the convenient way out,",
                             "so it is the branch that carries the curse.")
                    .define("apply_pursuit_on_grave_respawn", true);

            applyPursuitOnAcceptFate = builder
                    .comment("Give Death Pursuit when a player who chose 'accept fate' finally loots their grave.",
                             "Default false: respawning normally and walking all the way back is the price",
                             "already paid, so that branch goes uncursed.")
                    .define("apply_pursuit_on_accept_fate", false);

            builder.pop();

            // ========================= pursuit spawning =======================
            builder.push("pursuit_spawning");

            // Default 160 ticks; the bounds 20 and 12000 are 1 second and 10 minutes.
            spawnInterval = builder
                    .comment("Ticks between spawn attempts for a single pursued player. 160 ticks = 8 seconds.")
                    .defineInRange("spawn_interval", 160, 20, 12_000);

            // A double clamped to 0.0-1.0; the default of 0.35 lets about one attempt in three go
            // ahead.
            spawnChance = builder
                    .comment("Probability (0.0-1.0) that a spawn attempt actually happens.")
                    .defineInRange("spawn_chance", 0.35d, 0.0d, 1.0d);

            minSpawnDistance = builder
                    .comment("Minimum distance in blocks between the player and a pursuit spawn.")
                    .defineInRange("min_spawn_distance", 8, 2, 64);

            maxSpawnDistance = builder
                    .comment("Maximum distance in blocks between the player and a pursuit spawn.")
                    .defineInRange("max_spawn_distance", 24, 4, 96);

            // 0 is inside the range, and the default is 4.
            maxSpecialMobsNearPlayer = builder
                    .comment("Hard cap on living pursuit mobs around one player. The spawner stops at this number.",
                             "This counts mobs alive nearby right now, not mobs spawned in total - as they die",
                             "or fall behind, the pursuit is free to send more.")
                    .defineInRange("max_special_mobs_near_player", 4, 0, 64);

            maxHostilesNearPlayer = builder
                    .comment("If this many hostile mobs (of any origin) are already near the player, skip the wave.")
                    .defineInRange("max_hostiles_near_player", 14, 0, 128);

            // The lower bound of 1 means a successful attempt always asks for at least one mob.
            mobsPerWave = builder
                    .comment("How many mobs a single successful spawn attempt may add.")
                    .defineInRange("mobs_per_wave", 1, 1, 8);

            // Range 1-64, default 12 candidate positions per mob.
            spawnAttemptsPerMob = builder
                    .comment("How many candidate positions are tested before giving up on one mob.")
                    .defineInRange("spawn_attempts_per_mob", 12, 1, 64);

            // The bounds 0-15 match Minecraft's light-level scale, and the default is 7.
            maxSpawnLightLevel = builder
                    .comment("Preferred maximum light level at the spawn position.")
                    .defineInRange("max_spawn_light_level", 7, 0, 15);

            requireDarkness = builder
                    .comment("Enforce max_spawn_light_level strictly. When false it is only a preference.")
                    .define("require_darkness", false);

            requireOutOfSight = builder
                    .comment("Only spawn where the player is not currently looking.")
                    .define("require_out_of_sight", true);

            // Stored by constant name; the default is REMOVE_EFFECT.
            peacefulBehavior = builder
                    .comment("Behaviour on PEACEFUL difficulty.")
                    .defineEnum("peaceful_behavior", PeacefulBehavior.REMOVE_EFFECT);

            scaleWithDifficulty = builder
                    .comment("Spawn more often on HARD and less often on EASY.")
                    .define("scale_with_difficulty", true);

            // The default list has seven vanilla ids. The predicate only accepts an element that
            // is a non-blank String; it does not check that the id names a registered entity.
            pursuitMobTypes = builder
                    .comment("Entity ids the pursuit may spawn. Must be Mob entities. Unknown ids are ignored with a warning.",
                             "Mobs from other mods can be added freely, for example somemod:wraith")
                    .defineList(
                            "pursuit_mob_types",
                            List.of(
                                    "minecraft:zombie", "minecraft:husk", "minecraft:skeleton", "minecraft:stray",
                                    "minecraft:drowned", "minecraft:spider", "minecraft:cave_spider"
                            ),
                            o -> o instanceof String s && !s.isBlank());

            builder.pop();

            // ========================= pursuit mobs ===========================
            builder.push("pursuit_mobs");

            // Range 0-128, default 24.
            mobFollowRangeBonus = builder
                    .comment("Flat bonus added to the FOLLOW_RANGE attribute of pursuit mobs.")
                    .defineInRange("mob_follow_range_bonus", 24.0d, 0.0d, 128.0d);

            // With the default 0.03 added to the vanilla zombie base of 0.23, the speed becomes
            // 0.26, about 13% faster (0.26 / 0.23 ≈ 1.13).
            mobSpeedBonus = builder
                    .comment("Flat bonus added to MOVEMENT_SPEED. Vanilla zombie speed is 0.23 - keep this small.")
                    .defineInRange("mob_speed_bonus", 0.03d, 0.0d, 0.5d);

            mobsImmuneToSunlight = builder
                    .comment("Pursuit mobs do not burn in daylight. Applies ONLY to mobs tagged by this mod.")
                    .define("mobs_immune_to_sunlight", true);

            mobsKeepTraitsAfterEffect = builder
                    .comment("Keep pursuit traits (sun immunity, attribute bonuses) after the effect of the owner ends.",
                             "Default false: surviving mobs revert to completely normal mobs.")
                    .define("mobs_keep_traits_after_effect", false);

            // The default of 40 ticks is 2 seconds; the range 5-600 spans a quarter second to 30
            // seconds.
            mobRetargetInterval = builder
                    .comment("Ticks between re-target checks for a pursuit mob that lost its target.")
                    .defineInRange("mob_retarget_interval", 40, 5, 600);

            // Measured in blocks, range 8-128, default 48.
            mobTargetRange = builder
                    .comment("Maximum distance at which a pursuit mob will re-acquire its owner as a target.")
                    .defineInRange("mob_target_range", 48, 8, 128);

            // Closes pursuit_mobs; the comment that follows is attached to the gods section opened
            // by the next push.
            builder.pop();

            // ============================ gods ================================
            builder.comment(
                    "The pantheon: what the eight gods are allowed to do.",
                    "Pledges, faith and ranks are unaffected by anything here - only the powers themselves."
            ).push("gods");

            // Read through the godPowersEnabled() helper at the bottom of the class.
            godPowersEnabled = builder
                    .comment("Master switch. False leaves the obelisk, the pledge and the faith economy working",
                             "while no god grants or costs anything. Useful for testing the interface on its own.")
                    .define("powers_enabled", true);

            treeFelling = builder
                    .comment("Baba Zhulya fells a whole tree from its lowest log.",
                             "The single most world-changing power in the mod; turn it off on servers that care.")
                    .define("tree_felling", true);

            veinMining = builder
                    .comment("Kruglyj Tolik breaks a whole ore vein underground.")
                    .define("vein_mining", true);

            godPrices = builder
                    .comment("Whether the gods charge their price at all: world rejection, drying out,",
                             "the hunger of war, missing hearts and the movement penalties.",
                             "False makes every god purely a gift, which is not how they are balanced.")
                    .define("prices_enabled", true);

            // A double in the range 0 to 1_000_000, with a default of 500.
            faithDailySoftCap = builder
                    .comment("Faith past this much in one world day counts for a quarter.",
                             "This is what stops one chest of diamonds buying the top rank in a minute.")
                    .defineInRange("faith_daily_soft_cap", 500.0d, 0.0d, 1_000_000.0d);

            // Closes gods, the last section, so every push in this constructor has its matching
            // pop.
            builder.pop();
        }
    }

    // ---------------------------------------------------------------------
    // Convenience accessors.
    // ---------------------------------------------------------------------

    public static long deathScreenDelayMillis() {
        // Seconds to milliseconds, rounded: the default 3.0 gives 3000, and 0.0005 gives 1 because
        // Math.round rounds halves up.
        return Math.round(COMMON.deathScreenDelaySeconds.get() * 1000.0);
    }

    /**
     * Seconds times 20 ticks per second. This int product cannot overflow because the spec caps
     * the value at 3600, which gives at most 72000.
     */
    public static int deathPursuitDurationTicks() {
        return COMMON.deathPursuitDuration.get() * 20;
    }

    /**
     * Multiplying by 20L makes the product a long; the 2_592_000-second cap gives 51_840_000
     * ticks. At the default lifetime of 0 this returns 0, which is why gravesExpire also checks
     * the lifetime.
     */
    public static long graveLifetimeTicks() {
        return COMMON.graveLifetimeSeconds.get() * 20L;
    }

    /**
     * A thin wrapper over the powers_enabled value.
     */
    public static boolean godPowersEnabled() {
        return COMMON.godPowersEnabled.get();
    }

    /**
     * True only when both conditions hold: the action is DROP_ITEMS or DELETE, and the lifetime is
     * positive. DELETE with a lifetime of 0 gives false, and so does KEEP_FOREVER with any
     * lifetime.
     */
    public static boolean gravesExpire() {
        return COMMON.graveExpiryAction.get() != GraveExpiryAction.KEEP_FOREVER
                && COMMON.graveLifetimeSeconds.get() > 0;
    }
}
