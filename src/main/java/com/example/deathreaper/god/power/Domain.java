package com.example.deathreaper.god.power;

import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

/**
 * Where a god counts himself at home, and checks on the surroundings: depth, biome, light, sun and
 * rain.
 */
public final class Domain {

	/** Below this height any place counts as underground. */
	public static final int UNDERGROUND_Y = 48;

	/** The surface begins above this height. */
	public static final int SURFACE_Y = 80;

	/** How many blocks upward to search for a stone roof. */
	private static final int ROOF_SCAN = 24;

	/** The highest light level that still counts as dark. */
	public static final int DARKNESS = 7;

	private static final ResourceKey<Biome> MEADOW =
			key("meadow");
	private static final ResourceKey<Biome> CHERRY_GROVE =
			key("cherry_grove");
	private static final ResourceKey<Biome> DESERT = Biomes.f_48203_;

	private Domain() {}

	private static ResourceKey<Biome> key(String path) {
		// A path with no namespace gets the default namespace.
		return ResourceKey.m_135785_(
				Registries.f_256952_, new ResourceLocation(path));
	}

	/** Whether the player's god counts himself at home where this player stands. */
	public static boolean isHome(Player player) {
		God god = GodData.getGod(player);
		return god != null && isHome(player, god);
	}

	/** Whether {@code god} counts himself at home where {@code player} stands. */
	public static boolean isHome(Player player, God god) {
		Level level = player.m_9236_();
		BlockPos pos = player.m_20183_();
		// The switch gives a value for every god, so adding a god means adding a case here.
		return switch (god) {
			case TOLIK -> isUnderground(level, pos);
			case AKAKIY -> level.m_46472_() == Level.f_46429_;
			case GOSHA -> player.m_20071_();
			case PATSANOID -> WarSpirit.inCombat(player);
			case ZHULYA -> isForest(level, pos);
			case SATOR -> level.m_45527_(pos);
			case KOLBASA -> true;
			case EDGAR -> isDark(level, pos);
		};
	}

	/**
	 * A place is underground when it is deep enough, or when it has no view of the sky and a stone
	 * roof overhead.
	 */
	public static boolean isUnderground(Level level, BlockPos pos) {
		if (pos.m_123342_() < UNDERGROUND_Y) {
			return true;
		}

		// Above the depth limit, the place needs both no sky view and a stone roof.
		return !level.m_45527_(pos) && hasStoneRoof(level, pos);
	}

	private static boolean hasStoneRoof(Level level, BlockPos pos) {
		BlockPos.MutableBlockPos cursor = pos.m_122032_();

		for (int i = 0; i < ROOF_SCAN; i++) {
			// Starts one block above the position, so the block at the player's own position is
			// never checked.
			cursor.m_122184_(0, 1, 0);

			// Going beyond the build height counts as having no roof.
			if (level.m_151570_(cursor)) {
				return false;
			}

			BlockState state = level.m_8055_(cursor);

			// Air is passed over; any other block that is not stone-like ends the search with no
			// roof.
			if (state.m_60795_()) {
				continue;
			}

			if (state.m_204336_(BlockTags.f_13061_)
					|| state.m_204336_(BlockTags.f_13062_)
					|| state.m_204336_(BlockTags.f_144274_)
					|| state.m_204336_(BlockTags.f_13029_)
					|| state
							.m_204336_(Tags.Blocks.ORES)) {
				return true;
			}
		}

		return false;
	}

	/** High up and under open sky. */
	public static boolean isOnTheSurface(Level level, BlockPos pos) {
		return pos.m_123342_() > SURFACE_Y && level.m_45527_(pos);
	}

	/** Forest-like biomes by tag, plus meadows and cherry groves. */
	public static boolean isForest(Level level, BlockPos pos) {
		Holder<Biome> biome = level.m_204166_(pos);
		return biome.m_203656_(BiomeTags.f_207611_)
				|| biome.m_203656_(BiomeTags.f_207610_)
				|| biome.m_203656_(BiomeTags.f_207609_)
				|| biome.m_203565_(MEADOW)
				|| biome.m_203565_(CHERRY_GROVE);
	}

	/** The Nether, a biome in the wasteland tag, or the desert. */
	public static boolean isWasteland(Level level, BlockPos pos) {
		if (level.m_46472_() == Level.f_46429_) {
			return true;
		}
		Holder<Biome> biome = level.m_204166_(pos);
		return biome.m_203656_(BiomeTags.f_207607_)
				|| biome.m_203565_(DESERT);
	}

	/** Whether the light level is at most {@link #DARKNESS}. */
	public static boolean isDark(Level level, BlockPos pos) {
		// Light level 7 and below counts as dark.
		return level.m_46803_(pos) <= DARKNESS;
	}

	/** Daytime, no rain, and open sky above. */
	public static boolean isInSunlight(Level level, BlockPos pos) {
		return level.m_46461_() && !level.m_46471_() && level.m_45527_(pos);
	}

	/** Raining, with open sky above. */
	public static boolean isRainingOn(Level level, BlockPos pos) {
		return level.m_46471_() && level.m_45527_(pos);
	}
}
