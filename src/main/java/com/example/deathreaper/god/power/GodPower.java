package com.example.deathreaper.god.power;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Сила одного божества. Все методы по умолчанию ничего не делают, так что сила
 * переопределяет только нужные.
 */
public interface GodPower {

    /** Тик игрока; {@code home} — игрок в домене своего божества. */
    default void tick(ServerPlayer player, int tier, boolean home) {}

    /** Скорость добычи блока. */
    default void breakSpeed(PlayerEvent.BreakSpeed event, Player player, int tier, boolean home) {}

    /** Позволяет ли сила добыть {@code state} инструментом {@code tool}. */
    default boolean upgradesHarvest(Player player, ItemStack tool, BlockState state,
                                    int tier, boolean home) { return false; }

    /** Игрок сломал блок. */
    default void blockBroken(BlockEvent.BreakEvent event, ServerPlayer player, int tier, boolean home) {}

    /** Игрок наносит урон {@code target}. */
    default void dealDamage(LivingHurtEvent event, ServerPlayer player, LivingEntity target, int tier, boolean home) {}

    /** Игрок получает урон. */
    default void takeDamage(LivingHurtEvent event, ServerPlayer player, int tier, boolean home) {}

    /** По игроку пришла атака. */
    default void incomingAttack(LivingAttackEvent event, ServerPlayer player, int tier, boolean home) {}

    /** Игрок принял удар щитом. */
    default void shieldBlock(ShieldBlockEvent event, ServerPlayer player, int tier, boolean home) {}

    /** Критический удар игрока. */
    default void criticalHit(CriticalHitEvent event, ServerPlayer player, int tier, boolean home) {}

    /** Падение игрока. */
    default void fall(LivingFallEvent event, ServerPlayer player, int tier, boolean home) {}

    /** Игрок убил {@code victim}. */
    default void killed(ServerPlayer player, LivingEntity victim, int tier, boolean home) {}

    /**
     * Попытка избежать смерти.
     *
     * @return {@code true}, если смерть отменяется
     */
    default boolean cheatDeath(LivingDeathEvent event, ServerPlayer player, int tier, boolean home) {
        // true means death is cancelled; the implementation must leave the player alive itself.
        return false;
    }

    /** Не даёт ли сила мобу {@code mob} выбрать игрока целью. */
    default boolean blocksTargeting(Mob mob, ServerPlayer player, int tier, boolean home) {
        // true keeps the mob from targeting the player.
        return false;
    }

    /** Множитель накопления веры; {@code 1.0} — без изменений. */
    default double faithRate(ServerPlayer player, boolean home) {
        // Multiplies faith gain: 0.5 halves it, 2.0 doubles it.
        return 1.0;
    }

    /** Дар божества; {@code true} — дар сработал. */
    default boolean useAbility(ServerPlayer player, int tier) {
        return false;
    }

    /** Перезарядка {@link #useAbility} в тиках. */
    default int abilityCooldown() {
        // 600 ticks is 30 seconds.
        return 600;
    }

    /** После возрождения игрока. */
    default void afterRespawn(ServerPlayer player, int tier) {}

    /** Снимает с игрока всё, что наложила сила. */
    default void revoke(ServerPlayer player) {}
}
