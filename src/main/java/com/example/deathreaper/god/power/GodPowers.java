package com.example.deathreaper.god.power;

import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;
import com.example.deathreaper.god.GodRank;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Реестр сил по божествам и общие проверки для остального мода.
 */
public final class GodPowers {

    /**
     * Filled once in the static block; a god missing here makes of() and forPlayer() return null.
     */
    private static final Map<God, GodPower> POWERS = new EnumMap<>(God.class);

    static {
        POWERS.put(God.TOLIK, new TolikPower());
        POWERS.put(God.AKAKIY, new AkakiyPower());
        POWERS.put(God.GOSHA, new GoshaPower());
        POWERS.put(God.PATSANOID, new PatsanoidPower());
        POWERS.put(God.ZHULYA, new ZhulyaPower());
        POWERS.put(God.SATOR, new SatorPower());
        POWERS.put(God.KOLBASA, new KolbasaPower());
        POWERS.put(God.EDGAR, new EdgarPower());
    }

    private GodPowers() {}

    /**
     * Does not check the config switch, unlike forPlayer.
     */
    public static GodPower of(God god) {
        return POWERS.get(god);
    }

    /**
     * Сила божества игрока; {@code null}, если силы выключены в конфиге или у игрока нет бога.
     */
    public static GodPower forPlayer(Player player) {
        if (!ModConfig.godPowersEnabled()) return null;

        God god = GodData.getGod(player);
        return god == null ? null : POWERS.get(god);
    }

    /** Ступень ранга игрока; 0 — без бога. */
    public static int tier(Player player) {
        // Players with no god get tier 0 rather than a rank lookup.
        return GodData.hasGod(player) ? GodData.getRank(player).tier() : 0;
    }

    public static GodRank rank(Player player) {
        return GodData.getRank(player);
    }

    /** Находится ли игрок в домене своего божества. */
    public static boolean isHome(Player player) {
        return Domain.isHome(player);
    }

    /**
     * Есть ли у игрока отдельная способность {@code power}; всегда {@code false}, если силы
     * выключены в конфиге.
     */
    public static boolean has(Player player, Power power) {
        // Switched off in config, every Power is false whatever the god.
        if (!ModConfig.godPowersEnabled()) return false;

        God god = GodData.getGod(player);
        if (god == null) return false;

        int tier = GodData.getRank(player).tier();

        // The switch has no default, so adding a Power constant makes this fail to compile until a
        // case is added.
        return switch (power) {
            case NO_PURSUIT, ETERNAL_GRAVE, GRAVE_BEACON
                    -> god == God.KOLBASA;
            case KEEP_EQUIPMENT_ON_DEATH
                    -> god == God.KOLBASA && tier >= 3;
        };
    }

    /**
     * Множитель накопления веры игрока; {@code 1.0}, если силы нет.
     */
    public static double faithRate(ServerPlayer player) {
        // A null power also covers powers switched off in config, giving the neutral rate.
        GodPower power = forPlayer(player);
        return power == null ? 1.0 : power.faithRate(player, Domain.isHome(player));
    }
}
