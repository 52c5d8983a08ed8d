/*
 * Routes Forge game events about players, and about mobs targeting players, to the power object of
 * the player's god. Most handlers share one shape: keep only a ServerPlayer, resolve the god
 * through godOf, then call GodPowers.of(god) with GodPowers.tier(player) and Domain.isHome(player,
 * god). Other handlers apply god-specific rules inline, such as faith grants through
 * GodManager.grantDeed, healing and saturation cuts, and stealth cancellations. Death is handled
 * at two priorities: cheatDeath runs first and may cancel the event, and the later handler skips
 * canceled deaths before capturing equipment that onRespawn restores. Per-player state in
 * ToolGrace, WarSpirit and ShadowVeil is dropped on logout, and the last two also on death.
 */
package com.example.deathreaper.event;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;
import com.example.deathreaper.god.GodManager;
import com.example.deathreaper.god.power.Domain;
import com.example.deathreaper.god.power.EdgarPower;
import com.example.deathreaper.god.power.ExtraLoot;
import com.example.deathreaper.god.power.GodPower;
import com.example.deathreaper.god.power.GodPowers;
import com.example.deathreaper.god.power.GraveBeacon;
import com.example.deathreaper.god.power.KeptEquipment;
import com.example.deathreaper.god.power.KolbasaPower;
import com.example.deathreaper.god.power.PatsanoidPower;
import com.example.deathreaper.god.power.Power;
import com.example.deathreaper.god.power.ShadowVeil;
import com.example.deathreaper.god.power.ToolGrace;
import com.example.deathreaper.god.power.WarSpirit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.PlayLevelSoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.VanillaGameEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Bridges generic Forge events to the {@link GodPowers} behaviours.
 *
 * <p>God lookups go through {@link ModConfig#godPowersEnabled()}, so most god-specific
 * behaviour can be switched off from the config.
 */
@Mod.EventBusSubscriber(modid = "deathreaper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GodPowerHandler {

    /**
     * Holds only static event handlers and is never instantiated.
     */
    private GodPowerHandler() {}

    /**
     * Returns null whenever the config switch is off, so each caller's null check also covers the
     * config. When the switch is on, the value comes straight from GodData, and callers still
     * treat it as possibly null.
     */
    private static God godOf(Player player) {
        return ModConfig.godPowersEnabled() ? GodData.getGod(player) : null;
    }

    // ---- periodic power tick --------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both phases, so acting only at END runs this logic once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Keeps only ServerPlayer instances, so powers tick on the server.
        if (!(event.player instanceof ServerPlayer player)) {
            return;
        }

        // Runs before the power lookup, so it settles for every server player, even one with no
        // power.
        ToolGrace.settle(player);

        // This lookup goes through GodPowers.forPlayer, not godOf.
        GodPower power = GodPowers.forPlayer(player);
        if (power == null) {
            return;
        }
        // Catching here lets the handler carry on after a failing power, so the beacon refresh
        // below is not lost to one bad tick.
        try {
            power.tick(player, GodPowers.tier(player), Domain.isHome(player));
        } catch (RuntimeException e) {
            // A failing power tick is logged instead of propagating.
            DeathReaperMod.LOGGER.error("Power tick failed for {}", player.m_36316_().getName(), e);
        }

        // Refresh the grave beacon every 40 ticks.
        if (player.f_19797_ % 40 == 0) {
            // Reached only by players with a power, because the null check above returns first.
            GraveBeacon.refresh(player);
        }
    }

    // ---- digging --------------------------------------------------------------------------

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        // Returns when the level's f_46443_ flag is set, the same guard the mob tick handlers use.
        if (player.m_9236_().f_46443_) {
            return;
        }

        God god = godOf(player);
        if (god == null) {
            return;
        }
        // The event itself is passed in, so the power changes the break speed directly on it.
        GodPowers.of(god).breakSpeed(event, player, GodPowers.tier(player), Domain.isHome(player, god));
    }

    @SubscribeEvent
    public static void onHarvestCheck(PlayerEvent.HarvestCheck event) {
        // Only refusals are looked at, and the handler can only set the result to true. A power
        // can therefore turn a refusal into a harvest but never revoke one.
        if (event.canHarvest() || event.getEntity().m_9236_().f_46443_) {
            return;
        }
        Player player = event.getEntity();
        God god = godOf(player);
        if (god == null) {
            return;
        }
        // The item checked is the one returned by m_21205_, together with the targeted block.
        if (GodPowers.of(god).upgradesHarvest(player, player.m_21205_(), event.getTargetBlock(),
                GodPowers.tier(player), Domain.isHome(player, god))) {
            event.setCanHarvest(true);
        }
    }

    /**
     * LOWEST priority plus this isCanceled check mean powers and faith only react to breaks that
     * every earlier handler let through. That includes the grave protection handler, which cancels
     * at HIGHEST.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (event.isCanceled()) {
            return;
        }
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        God god = godOf(player);
        // When m_7500_ is true the player gets neither power effects nor faith from breaking,
        // matching the rule for placing.
        if (god == null || player.m_7500_()) {
            return;
        }
        // The catch lets faith be granted even when the power's blockBroken throws.
        try {
            GodPowers.of(god).blockBroken(event, player, GodPowers.tier(player), Domain.isHome(player, god));
        } catch (RuntimeException e) {
            DeathReaperMod.LOGGER.error("Power block-break failed for {}", player.m_36316_().getName(), e);
        }

        grantDeedFaith(player, god, event);
    }

    /**
     * Only TOLIK gains faith here, 0.5 for each block in the Forge ores tag. Breaking ten ore
     * blocks therefore adds 5.0.
     */
    private static void grantDeedFaith(ServerPlayer player, God god, BlockEvent.BreakEvent event) {
        if (god == God.TOLIK && event.getState().m_204336_(Tags.Blocks.ORES)) {
            GodManager.grantDeed(player, 0.5);
        }
    }

    /**
     * ZHULYA gains 2.0 faith for each placed block in tag f_13104_.
     */
    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Creative-mode placing grants nothing, as with breaking.
        if (godOf(player) == God.ZHULYA && !player.m_7500_() && event.getPlacedBlock().m_204336_(BlockTags.f_13104_)) {
            GodManager.grantDeed(player, 2.0);
        }
    }

    // ---- combat ---------------------------------------------------------------------------

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // The victim and attacker branches are independent. When both sides are players with gods,
        // takeDamage (victim) runs first and then dealDamage (attacker) on the same event.
        if (event.getEntity() instanceof ServerPlayer victim) {
            God god = godOf(victim);
            if (god != null) {
                GodPowers.of(god).takeDamage(event, victim, GodPowers.tier(victim), Domain.isHome(victim, god));
            }
        }

        // The attacker is the source's m_7639_ entity. The inequality keeps a player who hurts
        // itself from also triggering its own dealDamage.
        if (event.getSource().m_7639_() instanceof ServerPlayer attacker
                && event.getEntity() != attacker) {
            God god = godOf(attacker);
            if (god != null) {
                GodPowers.of(god).dealDamage(event, attacker, event.getEntity(),
                        GodPowers.tier(attacker), Domain.isHome(attacker, god));
            }
        }
    }

    /**
     * LivingAttackEvent is a separate, earlier event than LivingHurtEvent, so incomingAttack sees
     * the hit before takeDamage does.
     */
    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        God god = godOf(player);
        if (god == null) {
            return;
        }
        GodPowers.of(god).incomingAttack(event, player, GodPowers.tier(player), Domain.isHome(player, god));
    }

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        God god = godOf(player);
        if (god == null) {
            return;
        }
        GodPowers.of(god).fall(event, player, GodPowers.tier(player), Domain.isHome(player, god));
    }

    @SubscribeEvent
    public static void onShieldBlock(ShieldBlockEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        God god = godOf(player);
        if (god == null) {
            return;
        }
        GodPowers.of(god).shieldBlock(event, player, GodPowers.tier(player), Domain.isHome(player, god));
    }

    @SubscribeEvent
    public static void onCriticalHit(CriticalHitEvent event) {
        // Only hits the vanilla check already judged critical reach the power.
        if (!(event.getEntity() instanceof ServerPlayer player) || !event.isVanillaCritical()) {
            return;
        }
        God god = godOf(player);
        if (god == null) {
            return;
        }
        GodPowers.of(god).criticalHit(event, player, GodPowers.tier(player), Domain.isHome(player, god));
    }

    @SubscribeEvent
    public static void onHeal(LivingHealEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Healing is reduced by a quarter.
        if (godOf(player) == God.KOLBASA) {
            // The cut is a multiplication, so it scales with the amount instead of removing a
            // fixed value.
            event.setAmount(event.getAmount() * KolbasaPower.HEALING_PENALTY);
        }
    }

    /**
     * HIGHEST priority runs cheatDeath before onDeath (HIGH). Canceling here keeps the player
     * alive, and onDeath then returns at its isCanceled check, so no equipment is captured and no
     * faith is granted.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDeathRefused(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        God god = godOf(player);
        if (god == null) {
            return;
        }
        boolean refused = GodPowers.of(god).cheatDeath(
                event, player, GodPowers.tier(player), Domain.isHome(player, god));
        if (refused) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onDeath(LivingDeathEvent event) {
        // Also skips deaths canceled by any other handler that ran earlier.
        if (event.isCanceled()) {
            return;
        }

        if (event.getEntity() instanceof ServerPlayer player) {
            God god = godOf(player);
            if (god != null) {
                // Capture the kept equipment now; it is given back on respawn.
                if (GodPowers.has(player, Power.KEEP_EQUIPMENT_ON_DEATH)) {
                    KeptEquipment.take(player);
                }

                if (god == God.KOLBASA) {
                    // KOLBASA followers gain 30.0 faith for each death that actually goes through.
                    GodManager.grantDeed(player, 30.0);
                }

                // Dropping this state here means a respawned player starts without the veil or
                // war-spirit state left from before the death.
                ShadowVeil.forget(player);
                WarSpirit.forget(player);
            }
        }

        // Covers every entity death, including players killed by other players. This early return
        // is safe because the killer branch is the last part of the handler.
        if (event.getSource().m_7639_() instanceof ServerPlayer killer && event.getEntity() != killer) {
            God god = godOf(killer);
            if (god == null) {
                return;
            }
            GodPowers.of(god).killed(killer, event.getEntity(),
                    GodPowers.tier(killer), Domain.isHome(killer, god));

            if (god == God.PATSANOID) {
                // The amount depends on the victim through killFaith.
                GodManager.grantDeed(killer, killFaith(event.getEntity()));
            }
        }
    }

    /**
     * Picks one of three rewards. The dragon, the wither and the warden give the boss amount. Any
     * other victim whose m_21233_ value is at least 30 gives the strong amount, so 30 or 40 counts
     * as strong and 20 does not. Everything else gives the per-kill amount.
     */
    private static double killFaith(LivingEntity victim) {
        if (victim instanceof EnderDragon || victim instanceof WitherBoss || victim instanceof Warden) {
            return PatsanoidPower.FAITH_BOSS_KILL;
        }
        return victim.m_21233_() >= 30.0F ? PatsanoidPower.FAITH_STRONG_KILL : PatsanoidPower.FAITH_PER_KILL;
    }

    @SubscribeEvent
    public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Respawns that come from conquering the End are skipped, so neither afterRespawn nor the
        // equipment restore runs for them.
        if (!(event.getEntity() instanceof ServerPlayer player) || event.isEndConquered()) {
            return;
        }
        God god = godOf(player);
        if (god != null) {
            GodPowers.of(god).afterRespawn(player, GodPowers.tier(player));
        }
        // Runs even when godOf returns null, so equipment captured at death is still restored if
        // powers were switched off before respawn.
        KeptEquipment.restore(player);
    }

    // ---- stealth --------------------------------------------------------------------------

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        // Only a mob switching its target to a server player is examined.
        if (!(event.getNewTarget() instanceof ServerPlayer player)) {
            return;
        }
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }
        God god = godOf(player);
        if (god == null) {
            return;
        }

        // The power's veto is checked first. If it blocks, the method returns before the random
        // roll below, so that roll is only drawn for targeting the power allowed.
        if (GodPowers.of(god).blocksTargeting(mob, player, GodPowers.tier(player), Domain.isHome(player, god))) {
            event.setCanceled(true);
            return;
        }

        // At home, half of all targeting attempts fail.
        if (god == God.EDGAR && Domain.isHome(player, god)
                && player.m_217043_().m_188501_() < 0.5F) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onVisibility(LivingEvent.LivingVisibilityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (godOf(player) == God.EDGAR) {
            // Scales the visibility used for detecting this player by EdgarPower.VISIBILITY,
            // whatever the tier or home status.
            event.modifyVisibility(EdgarPower.VISIBILITY);
        }
    }

    @SubscribeEvent
    public static void onSound(PlayLevelSoundEvent.AtEntity event) {
        // Unlike most handlers here, any Player is accepted, not only ServerPlayer.
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (godOf(player) != God.EDGAR) {
            return;
        }
        // Only PLAYERS-source sounds whose name string, reached through that call chain, contains
        // "step" are muted. Other player sounds still play.
        if (event.getSource() == SoundSource.PLAYERS
                && event.getSound() != null
                && event.getSound().m_203334_().m_11660_().m_135815_().contains("step")) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onGameEvent(VanillaGameEvent event) {
        // Every vanilla game event caused by an EDGAR player is canceled, with no filtering by
        // event type.
        if (!(event.getCause() instanceof Player player)) {
            return;
        }
        if (godOf(player) == God.EDGAR) {
            event.setCanceled(true);
        }
    }

    // ---- potion immunities ----------------------------------------------------------------

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (godOf(player) != God.GOSHA) {
            return;
        }
        // Only this effect lasting 6000 ticks (five minutes at 20 ticks a second) or longer is
        // denied; shorter ones still apply.
        if (event.getEffectInstance().m_19544_() == MobEffects.f_19599_
                && event.getEffectInstance().m_19557_() >= 20 * 60 * 5) {
            // DENY keeps the effect from being applied at all. A 5999-tick instance still goes
            // through, while a 6000-tick one is refused.
            event.setResult(Event.Result.DENY);
        }
    }

    // ---- natural spawns & loot ------------------------------------------------------------

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        Mob mob = event.getEntity();
        // Only mobs whose m_6336_ is MobType.f_21641_ are considered.
        if (mob.m_6336_() != MobType.f_21641_) {
            return;
        }

        ServerLevel level = event.getLevel().m_6018_();
        // Only the single nearest player within KolbasaPower.SILENCE_RADIUS counts. If a
        // non-KOLBASA player stands closer, the spawn goes ahead even when a tier-4 KOLBASA player
        // is also in range.
        Player nearest = level.m_45924_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), KolbasaPower.SILENCE_RADIUS, false);
        if (nearest == null) {
            return;
        }

        // Tier 4 and above cancels these spawns near the player.
        if (godOf(nearest) == God.KOLBASA && GodPowers.tier(nearest) >= 4) {
            // A tier-3 follower cancels nothing, while tier 4 and every tier above cancel the
            // spawn.
            event.setSpawnCancelled(true);
        }
    }

    /**
     * Pours extra loot into containers that still carry a loot table when followers of
     * certain gods open them.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onChestOpened(PlayerInteractEvent.RightClickBlock event) {
        // HIGHEST priority lets this read the saved LootTable entry before any lower-priority
        // right-click handler runs.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        God god = godOf(player);
        if (god != God.EDGAR && god != God.GOSHA) {
            return;
        }

        BlockPos pos = event.getPos();
        BlockEntity blockEntity = level.m_7702_(pos);
        if (!(blockEntity instanceof RandomizableContainerBlockEntity container)) {
            return;
        }
        // Reads the block entity's saved tag. Containers without a LootTable entry are left alone,
        // so extra loot and faith only come from containers still carrying that entry.
        CompoundTag saved = blockEntity.m_187482_();
        if (!saved.m_128441_("LootTable")) {
            return;
        }
        // GOSHA additionally needs the container to sit in a sea-structure biome, while EDGAR is
        // accepted anywhere.
        if (god == God.GOSHA && !isSeaStructure(level, pos)) {
            return;
        }

        ResourceLocation table = new ResourceLocation(saved.m_128461_("LootTable"));
        // The pour is queued with execute, so it runs after this handler returns rather than
        // during the click event.
        level.m_7654_().execute(() -> ExtraLoot.pour(level, container, table, player));

        if (god == God.EDGAR) {
            // EDGAR gains 15.0 faith on each qualifying open, granted immediately rather than
            // after the queued pour.
            GodManager.grantDeed(player, 15.0);
        }
    }

    /**
     * True when the biome at the position carries any one of four biome tags.
     */
    private static boolean isSeaStructure(ServerLevel level, BlockPos pos) {
        Holder<Biome> biome = level.m_204166_(pos);
        return biome.m_203656_(BiomeTags.f_207603_)
                || biome.m_203656_(BiomeTags.f_207602_)
                || biome.m_203656_(BiomeTags.f_207604_)
                || biome.m_203656_(BiomeTags.f_207605_);
    }

    // ---- interaction ----------------------------------------------------------------------

    /** Grants an extra item when a full hive is used with the matching item. */
    @SubscribeEvent
    public static void onHoneyTaken(PlayerInteractEvent.RightClickBlock event) {
        // This is a second RightClickBlock handler at default priority, independent of
        // onChestOpened. It acts only for ZHULYA followers.
        if (!(event.getEntity() instanceof ServerPlayer player) || godOf(player) != God.ZHULYA) {
            return;
        }
        if (!event.getItemStack().m_150930_(Items.f_42590_)) {
            return;
        }
        BlockState state = event.getLevel().m_8055_(event.getPos());
        // Needs a block in tag f_13072_ with property f_49564_ at 5 or more. A value of 4 grants
        // nothing.
        if (!state.m_204336_(BlockTags.f_13072_) || state.m_61143_(BeehiveBlock.f_49564_) < 5) {
            return;
        }
        // Hand the item over on the server thread; drop it if the inventory is full.
        ServerLevel level = (ServerLevel) event.getLevel();
        level.m_7654_().execute(() -> {
            ItemStack comb = new ItemStack(Items.f_42787_);
            if (!player.m_150109_().m_36054_(comb)) {
                player.m_36176_(comb, false);
            }
        });
    }

    /**
     * Fishing grants faith, and half of the time each caught stack is duplicated and
     * flung toward the player.
     */
    @SubscribeEvent
    public static void onFished(ItemFishedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (godOf(player) != God.GOSHA) {
            return;
        }
        // 2.0 faith is granted for every catch, however many stacks it holds.
        GodManager.grantDeed(player, 2.0);
        // One roll per catch decides for all stacks together: either every caught stack gets a
        // copy or none does.
        if (player.m_217043_().m_188499_()) {
            for (ItemStack stack : event.getDrops()) {
                // The copy spawns at the hook's position, and the original drops are left
                // untouched.
                ItemEntity entity
                        = new ItemEntity(player.m_9236_(),
                        event.getHookEntity().m_20185_(), event.getHookEntity().m_20186_(), event.getHookEntity().m_20189_(),
                        stack.m_41777_());
                // Horizontal speed is 0.1 times the hook-to-player offset. Vertical speed also
                // adds 0.08 times the square root of the distance, since the nested sqrt of the
                // squared distance gives the square root of the distance. With the hook 16 blocks
                // away on level ground, x speed is 1.6 and y speed is sqrt(16) * 0.08 = 0.32.
                entity.m_20334_(
                        (player.m_20185_() - event.getHookEntity().m_20185_()) * 0.1,
                        (player.m_20186_() - event.getHookEntity().m_20186_()) * 0.1
                                + Math.sqrt(Math.sqrt(
                                (player.m_20185_() - event.getHookEntity().m_20185_())
                                        * (player.m_20185_() - event.getHookEntity().m_20185_())
                                        + (player.m_20186_() - event.getHookEntity().m_20186_())
                                        * (player.m_20186_() - event.getHookEntity().m_20186_())
                                        + (player.m_20189_() - event.getHookEntity().m_20189_())
                                        * (player.m_20189_() - event.getHookEntity().m_20189_()))) * 0.08,
                        (player.m_20189_() - event.getHookEntity().m_20189_()) * 0.1);
                player.m_9236_().m_7967_(entity);
            }
        }
    }

    /** Eating inside a wasteland costs a quarter of the current saturation. */
    @SubscribeEvent
    public static void onEaten(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Only ZHULYA followers are affected, and only when the finished item passes m_41614_.
        if (godOf(player) == God.ZHULYA && event.getItem().m_41614_()) {
            if (Domain.isWasteland(player.m_9236_(), player.m_20183_())) {
                FoodData food = player.m_36324_();
                // Saturation is multiplied by 0.75, so 8.0 becomes 6.0. The max with zero keeps
                // the stored value from going negative.
                food.m_38717_(Math.max(0.0F, food.m_38722_() * 0.75F));
            }
        }
    }

    // ---- housekeeping ---------------------------------------------------------------------

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the per-player state of all three helpers. KeptEquipment is not cleared here, so
        // equipment taken at death stays held across a logout.
        if (event.getEntity() instanceof ServerPlayer player) {
            ToolGrace.forget(player);
            WarSpirit.forget(player);
            ShadowVeil.forget(player);
        }
    }

    /**
     * Once a second, clears the target of any mob that is after a player its god's power
     * protects from targeting.
     */
    @SubscribeEvent
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        // Skips anything that is not a Mob and any level whose f_46443_ flag is set.
        if (!(event.getEntity() instanceof Mob mob) || mob.m_9236_().f_46443_) {
            return;
        }
        // Throttles the check to one mob tick in every 20.
        if (mob.f_19797_ % 20 != 0) {
            return;
        }
        if (!(mob.m_5448_() instanceof ServerPlayer player)) {
            return;
        }
        God god = godOf(player);
        if (god == null) {
            return;
        }
        // Catches mobs whose target was set before blocksTargeting began returning true, which
        // onChangeTarget never sees because no target change fires.
        if (GodPowers.of(god).blocksTargeting(mob, player, GodPowers.tier(player), Domain.isHome(player, god))) {
            mob.m_6710_(null);
        }
    }
}
