/*
 * Holds the string and ResourceLocation constants the mod shares: its id, NBT key names,
 * translation keys for screens, chat messages and tooltips, and paths to textures, geometry and
 * animation files. The class cannot be instantiated. Its only method, id, turns a path into a
 * ResourceLocation in the mod's namespace, and every asset constant near the end is built through
 * it. Translation keys follow a category.deathreaper.name pattern, with screen, message, tooltip
 * and obelisk as the categories used here.
 */
package com.example.deathreaper.util;

import net.minecraft.resources.ResourceLocation;

/** Shared constants — namespaces, resource paths, NBT keys, translation keys. */
public final class ModConstants {

	/**
	 * With this private constructor as the only constructor, no instance can be created, so
	 * members are reached only statically.
	 */
	private ModConstants() {}

	/**
	 * Namespace for every ResourceLocation made by id. The translation key strings below repeat
	 * this value literally instead of building on it, so changing it alters asset locations but
	 * not those keys. As a compile-time constant, it is set before any static initializer runs, so
	 * the ResourceLocation fields can call id safely.
	 */
	public static final String MOD_ID   = "deathreaper";
	/**
	 * Display name only; neither id nor any key here uses it.
	 */
	public static final String MOD_NAME = "Death Reaper";

	// ==== NBT keys ========================================================

	/** Root compound holding the mod's per-player data. */
	public static final String PLAYER_DATA_KEY = "DeathReaperData";

	/** Marks a mob as Death's pursuer. */
	public static final String TAG_PURSUIT_MOB   = "DeathPursuitMob";
	/** Owner of the pursuit. */
	public static final String TAG_PURSUIT_OWNER = "DeathPursuitOwner";
	/** Flags a mob whose pursuit traits have been applied. */
	public static final String TAG_PURSUIT_APPLIED = "DeathPursuitTraits";

	/** Data id for the grave index. */
	public static final String GRAVE_INDEX_DATA = "deathreaper_graves";

	// ==== Translation keys ================================================

	public static final String KEY_SCREEN_TITLE       = "screen.deathreaper.title";
	/**
	 * Screen keys share the screen.deathreaper prefix. The three tooltip keys further down reuse a
	 * button's key with a .tooltip suffix, e.g. screen.deathreaper.respawn becomes
	 * screen.deathreaper.respawn.tooltip.
	 */
	public static final String KEY_SCREEN_SUBTITLE    = "screen.deathreaper.subtitle";
	public static final String KEY_SCREEN_RESPAWN     = "screen.deathreaper.respawn";
	public static final String KEY_SCREEN_ACCEPT      = "screen.deathreaper.accept";
	public static final String KEY_SCREEN_QUIT        = "screen.deathreaper.quit";
	public static final String KEY_SCREEN_RESPAWN_TOOLTIP = "screen.deathreaper.respawn.tooltip";
	public static final String KEY_SCREEN_ACCEPT_TOOLTIP  = "screen.deathreaper.accept.tooltip";
	public static final String KEY_SCREEN_QUIT_TOOLTIP    = "screen.deathreaper.quit.tooltip";
	public static final String KEY_SCREEN_LOCKED          = "screen.deathreaper.locked";
	public static final String KEY_SCREEN_NO_GRAVE        = "screen.deathreaper.no_grave";
	public static final String KEY_SCREEN_GRAVE_AT        = "screen.deathreaper.grave_at";

	/**
	 * Chat message keys use the message.deathreaper prefix rather than screen, so the same last
	 * segment can appear in both groups without a clash.
	 */
	public static final String KEY_MSG_NOT_YOUR_GRAVE = "message.deathreaper.not_your_grave";
	public static final String KEY_MSG_ITEMS_RESTORED = "message.deathreaper.items_restored";
	public static final String KEY_MSG_ITEMS_PARTIAL  = "message.deathreaper.items_partial";
	public static final String KEY_MSG_GRAVE_EMPTY    = "message.deathreaper.grave_empty";
	public static final String KEY_MSG_XP_RESTORED    = "message.deathreaper.xp_restored";
	public static final String KEY_MSG_DEATH_PURSUIT  = "message.deathreaper.death_pursuit";
	public static final String KEY_MSG_GRAVE_CREATED  = "message.deathreaper.grave_created";
	public static final String KEY_MSG_GRAVE_FAILED   = "message.deathreaper.grave_failed";
	public static final String KEY_MSG_RESPAWNED_AT_GRAVE  = "message.deathreaper.respawned_at_grave";
	public static final String KEY_MSG_GRAVE_UNREACHABLE   = "message.deathreaper.grave_unreachable";
	public static final String KEY_MSG_GRAVE_EXPIRED       = "message.deathreaper.grave_expired";

	/**
	 * The pass tooltips further down use this same tooltip.deathreaper prefix, with numbered
	 * suffixes.
	 */
	public static final String KEY_TOOLTIP_GRAVE_OWNER = "tooltip.deathreaper.grave_owner";

	// ---- Gods ------------------------------------------------------------

	public static final String KEY_GODS_TITLE    = "screen.deathreaper.gods.title";
	/**
	 * Gods screen keys nest one level deeper, under screen.deathreaper.gods, which keeps them
	 * apart from the plain screen keys above.
	 */
	public static final String KEY_GODS_SUBTITLE = "screen.deathreaper.gods.subtitle";
	public static final String KEY_GODS_PROMPT   = "screen.deathreaper.gods.prompt";
	public static final String KEY_GODS_ACCEPT   = "screen.deathreaper.gods.accept";
	public static final String KEY_GODS_DECLINE  = "screen.deathreaper.gods.decline";
	public static final String KEY_GODS_GIFTS    = "screen.deathreaper.gods.gifts";
	public static final String KEY_GODS_PRICE    = "screen.deathreaper.gods.price";
	public static final String KEY_GODS_WARNING  = "screen.deathreaper.gods.warning";

	/**
	 * Pledge and offering messages return to the flat message.deathreaper prefix.
	 */
	public static final String KEY_MSG_PLEDGED          = "message.deathreaper.pledged";
	public static final String KEY_MSG_ALREADY_PLEDGED  = "message.deathreaper.already_pledged";
	public static final String KEY_MSG_GOD_STANDING     = "message.deathreaper.god_standing";
	public static final String KEY_MSG_OBELISK_NO_ROOM  = "message.deathreaper.obelisk_no_room";
	public static final String KEY_MSG_OFFERING_ACCEPTED = "message.deathreaper.offering_accepted";
	public static final String KEY_MSG_RANK_UP          = "message.deathreaper.rank_up";

	/**
	 * Shrine keys nest under screen.deathreaper.shrine. KEY_SHRINE_FAVOURED and
	 * KEY_SHRINE_FAVOURED_MARK are distinct keys, .favoured and .favoured_mark, and each needs its
	 * own translation entry.
	 */
	public static final String KEY_SHRINE_RANK  = "screen.deathreaper.shrine.rank";
	public static final String KEY_SHRINE_FAITH = "screen.deathreaper.shrine.faith";
	public static final String KEY_SHRINE_NEXT  = "screen.deathreaper.shrine.next";
	public static final String KEY_SHRINE_MAX   = "screen.deathreaper.shrine.max";
	public static final String KEY_SHRINE_OFFER = "screen.deathreaper.shrine.offer";
	public static final String KEY_SHRINE_OFFERING = "screen.deathreaper.shrine.offering";
	public static final String KEY_SHRINE_WORTH = "screen.deathreaper.shrine.worth";
	public static final String KEY_SHRINE_EMPTY = "screen.deathreaper.shrine.empty";
	public static final String KEY_SHRINE_FAVOURED = "screen.deathreaper.shrine.favoured";

	public static final String KEY_SHRINE_GIFTS = "screen.deathreaper.shrine.gifts";
	public static final String KEY_SHRINE_LOCKED = "screen.deathreaper.shrine.locked";

	public static final String KEY_SHRINE_TITLE  = "screen.deathreaper.shrine.title";
	public static final String KEY_SHRINE_RANKUP = "screen.deathreaper.shrine.rankup";
	public static final String KEY_SHRINE_FAVOURED_MARK = "screen.deathreaper.shrine.favoured_mark";
	public static final String KEY_SHRINE_ABILITY       = "screen.deathreaper.shrine.ability";
	/**
	 * These two extend the ability key with a suffix, the same way the screen tooltip keys extend
	 * their button keys.
	 */
	public static final String KEY_SHRINE_ABILITY_KEY   = "screen.deathreaper.shrine.ability_key";
	public static final String KEY_SHRINE_ABILITY_COOLDOWN = "screen.deathreaper.shrine.ability_cooldown";

	/**
	 * This is the sole key in the obelisk category.
	 */
	public static final String KEY_OBELISK_NAMEPLATE = "obelisk.deathreaper.nameplate";

	// ---- Gifts runtime messages -------------------------------------------

	public static final String KEY_ABILITY_LOCKED   = "message.deathreaper.ability_locked";
	public static final String KEY_ABILITY_COOLDOWN = "message.deathreaper.ability_cooldown";
	/**
	 * From here, ability messages nest under message.deathreaper.ability. The locked and cooldown
	 * keys just above sit directly under message.deathreaper, so their depth differs despite the
	 * shared KEY_ABILITY_ prefix.
	 */
	public static final String KEY_ABILITY_GROVE        = "message.deathreaper.ability.grove";
	public static final String KEY_ABILITY_STONE_SIGHT  = "message.deathreaper.ability.stone_sight";
	public static final String KEY_ABILITY_DASH         = "message.deathreaper.ability.dash";
	public static final String KEY_ABILITY_ASHES        = "message.deathreaper.ability.ashes";
	public static final String KEY_ABILITY_WAVE         = "message.deathreaper.ability.wave";
	public static final String KEY_ABILITY_CRY          = "message.deathreaper.ability.cry";
	public static final String KEY_ABILITY_RAGE         = "message.deathreaper.ability.rage";
	public static final String KEY_ABILITY_DISCHARGE    = "message.deathreaper.ability.discharge";
	public static final String KEY_ABILITY_STORM        = "message.deathreaper.ability.storm";
	public static final String KEY_ABILITY_STORM_WAIT   = "message.deathreaper.ability.storm_wait";
	public static final String KEY_ABILITY_NEEDS_SKY    = "message.deathreaper.ability.needs_sky";
	public static final String KEY_ABILITY_SHADOW_STEP  = "message.deathreaper.ability.shadow_step";
	public static final String KEY_ABILITY_SUBSTITUTION = "message.deathreaper.ability.substitution";
	public static final String KEY_ABILITY_NO_ROOM      = "message.deathreaper.ability.no_room";
	public static final String KEY_ABILITY_MUSTER       = "message.deathreaper.ability.muster";

	/**
	 * These keys carry no ability segment, although some sit beside ability messages in meaning.
	 */
	public static final String KEY_REJECTION_STAGE = "message.deathreaper.rejection_stage";
	public static final String KEY_REJECTION_RESET = "message.deathreaper.rejection_reset";
	public static final String KEY_DRYING          = "message.deathreaper.drying";
	public static final String KEY_BLOOD_RUSH      = "message.deathreaper.blood_rush";
	public static final String KEY_SECOND_WIND     = "message.deathreaper.second_wind";
	public static final String KEY_NOT_TODAY       = "message.deathreaper.not_today";

	public static final String KEY_MSG_PASS_USED    = "message.deathreaper.pass_used";
	public static final String KEY_MSG_PASS_NO_GOD  = "message.deathreaper.pass_no_god";

	/**
	 * The two pass tooltip lines are separate keys ending in .1 and .2, so each line has its own
	 * translation entry.
	 */
	public static final String KEY_TOOLTIP_PASS_1 = "tooltip.deathreaper.pass.1";
	public static final String KEY_TOOLTIP_PASS_2 = "tooltip.deathreaper.pass.2";

	// ==== Static assets ===================================================

	public static ResourceLocation id(String path) {
		// Builds a location in this mod's namespace, e.g. id("textures/gui/death_screen.png")
		// yields deathreaper:textures/gui/death_screen.png. Each path is relative to the namespace
		// root and includes the file extension.
		return new ResourceLocation(MOD_ID, path);
	}

	/**
	 * Static final fields initialise in textual order, but id depends only on MOD_ID, a
	 * compile-time constant, so these fields get correct values wherever they sit.
	 */
	public static final ResourceLocation TEX_DEATH_SCREEN     = id("textures/gui/death_screen.png");
	public static final ResourceLocation TEX_REAPER           = id("textures/gui/reaper_placeholder.png");
	public static final ResourceLocation TEX_PARTICLE         = id("textures/gui/soul_particle.png");

	// ---- Obelisk and grave assets ----------------------------------------

	public static final ResourceLocation OBELISK_GEO       = id("geo/obelisk.geo.json");
	/**
	 * Geometry, texture and animation paths for the obelisk and the grave sit in separate geo,
	 * textures/entity and animations folders.
	 */
	public static final ResourceLocation OBELISK_TEXTURE   = id("textures/entity/obelisk.png");
	public static final ResourceLocation OBELISK_GLOW      = id("textures/entity/obelisk_glow.png");
	public static final ResourceLocation OBELISK_ANIMATION = id("animations/obelisk.animation.json");
	public static final ResourceLocation GRAVE_GEO         = id("geo/grave.geo.json");
	public static final ResourceLocation GRAVE_TEXTURE     = id("textures/entity/grave.png");
	public static final ResourceLocation GRAVE_ANIMATION   = id("animations/grave.animation.json");

	/** Animation controller and animation names. */
	public static final String ANIM_CONTROLLER_MAIN   = "main";
	/**
	 * Controller and animation names are plain strings, not ResourceLocations, so they carry no
	 * namespace.
	 */
	public static final String ANIM_CONTROLLER_ACTION = "action";
	public static final String ANIM_IDLE             = "idle";
	public static final String ANIM_OPEN             = "open";

}
