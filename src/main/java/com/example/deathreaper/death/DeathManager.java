package com.example.deathreaper.death;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.power.GodPowers;
import com.example.deathreaper.god.power.Power;
import com.example.deathreaper.grave.GraveManager;
import com.example.deathreaper.grave.GraveRef;
import com.example.deathreaper.grave.GraveState;
import com.example.deathreaper.grave.PlayerGraveBlock;
import com.example.deathreaper.grave.PlayerGraveBlockEntity;
import com.example.deathreaper.grave.PlayerGraveData;
import com.example.deathreaper.network.DeathScreenPacket;
import com.example.deathreaper.network.NetworkHandler;
import com.example.deathreaper.registry.ModBlocks;
import com.example.deathreaper.registry.ModSounds;
import com.example.deathreaper.util.GraveUtils;
import com.example.deathreaper.util.InventoryUtils;
import com.example.deathreaper.util.SlottedStack;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

/**
 * Creates graves when a player dies, sends the death screen and applies the
 * option the player picks on it.
 *
 * <h3>Death Pursuit</h3>
 * Death Pursuit is a <b>grave property</b>, not a player-wide effect:
 * only the grave owner's death choice sets or clears the grave's
 * pursuit-on-loot flag.
 */
public final class DeathManager {

    private DeathManager() {
    }

    // -----------------------------------------------------------------
    // Entry point - called the moment the player dies.
    // -----------------------------------------------------------------

    /**
     * Moves the dying player's possessions into a fresh grave and records
     * everything needed to answer the death screen.
     *
     * @param player       the player who just died
     * @param deathMessage the death message stored on the grave
     * @return the new grave, or empty if no grave was made (keepInventory,
     *         nothing to store, or no usable block position nearby)
     */
    public static Optional<GraveRef> createGrave(ServerPlayer player, Component deathMessage) {
        ServerLevel level = player.m_284548_();

        if (level.m_46469_().m_46207_(GameRules.f_46133_)
                && !ModConfig.COMMON.createGraveOnKeepInventory.get()) {
            // Nothing dropped - nothing to bury. Vanilla behaviour is correct here.
            DeathReaperMod.LOGGER.debug("keepInventory is on - no grave for {}",
                    player.m_36316_().getName());
            return Optional.empty();
        }

        int storedExperience = 0;
        if (ModConfig.COMMON.storeExperience.get()) {
            int total = InventoryUtils.getTotalExperience(player);
            // Widened to long before multiplying so a large experience total times the percent
            // cannot overflow int; 1000 xp at 75 percent stores 750.
            storedExperience = (int) ((long) total * ModConfig.COMMON.experienceKeptPercent.get() / 100L);
        }

        List<SlottedStack> items = InventoryUtils.takeAll(player);
        // An empty inventory with no stored experience leaves nothing to bury, so no grave is
        // made.
        if (items.isEmpty() && storedExperience <= 0) {
            return Optional.empty();
        }

        // Clamped first so a death below or above the world limits still searches from a position
        // inside the world.
        BlockPos deathPos = GraveUtils.clampToWorld(level, player.m_20183_());
        Optional<BlockPos> placement = GraveUtils.findGravePlacement(
                level, deathPos, ModConfig.COMMON.graveSearchRadius.get());
        if (placement.isEmpty()) {
            // Cannot bury anything. Give the items back and let vanilla drop them.
            DeathReaperMod.LOGGER.warn(
                    "No legal grave position near {} in {} for {} - falling back to vanilla drops",
                    deathPos, level.m_46472_().m_135782_(), player.m_36316_().getName());
            // The items were already taken from the inventory, so every failure path after takeAll
            // must hand them back or they are lost.
            putBackAndDrop(player, items);
            player.m_213846_(Component.m_237115_("message.deathreaper.grave_failed")
                    .m_130940_(ChatFormatting.RED));
            return Optional.empty();
        }

        BlockPos gravePos = placement.get();
        // The grave faces opposite to the player's facing.
        Direction facing = player.m_6350_().m_122424_();
        // Only source water waterlogs the grave; other fluids leave it dry.
        boolean waterlogged = level.m_6425_(gravePos).m_76152_() == Fluids.f_76193_;

        BlockState state = ModBlocks.PLAYER_GRAVE.get().m_49966_()
                .m_61124_(PlayerGraveBlock.FACING, facing)
                .m_61124_(PlayerGraveBlock.WATERLOGGED, waterlogged);

        // Flag 3 notifies neighbours and sends the change to clients.
        if (!level.m_7731_(gravePos, state, 3)) {
            DeathReaperMod.LOGGER.error("setBlock refused the grave at {} - falling back to vanilla drops", gravePos);
            putBackAndDrop(player, items);
            return Optional.empty();
        }

        if (!(level.m_7702_(gravePos) instanceof PlayerGraveBlockEntity grave)) {
            DeathReaperMod.LOGGER.error("Grave block entity missing at {} - falling back to vanilla drops", gravePos);
            // Removes the placed block so a grave with no block entity does not stay in the world.
            level.m_7471_(gravePos, false);
            putBackAndDrop(player, items);
            return Optional.empty();
        }

        UUID graveId = UUID.randomUUID();
        PlayerGraveData data = grave.getData();
        data.setGraveId(graveId);
        data.setOwnerId(player.m_20148_());
        data.setOwnerName(player.m_36316_().getName());
        data.setDeathPos(deathPos);
        data.setDimension(level.m_46472_().m_135782_().toString());
        data.setItems(items);
        data.setExperience(storedExperience);
        data.setCreatedGameTime(level.m_46467_());
        data.setCreatedEpochMillis(System.currentTimeMillis());
        // A null message is stored as an empty string.
        data.setDeathMessage(deathMessage == null ? "" : deathMessage.getString());
        // The default policy: an accepted fate makes the grave a Death Pursuit
        // target. Overwritten as soon as the player answers the death screen.
        data.setPursuitOnLoot(ModConfig.COMMON.applyPursuitOnAcceptFate.get());
        // Data is filled in completely before the sync below, so clients never see a half-filled
        // grave.
        data.setState(GraveState.SEALED);

        grave.syncToClients();

        if (ModConfig.COMMON.storeExperience.get()) {
            // Cleared only after the grave holds the experience; doing it earlier would lose the
            // experience on the failure paths above.
            InventoryUtils.clearExperience(player);
        }

        GraveRef ref = new GraveRef(graveId, player.m_20148_(), player.m_36316_().getName(),
                level.m_46472_(), gravePos, level.m_46467_(), data.getCreatedEpochMillis());
        // Registered in the index so getPendingGrave can find it by id later.
        GraveManager.get(level).register(ref);

        level.m_5594_(null, gravePos, ModSounds.GRAVE_SPAWN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

        if (ModConfig.COMMON.announceGraveCoordinates.get()) {
            player.m_213846_(Component.m_237110_("message.deathreaper.grave_created",
                    GraveUtils.formatPos(gravePos), GraveUtils.formatDimension(level.m_46472_()))
                    .m_130940_(ChatFormatting.GRAY));
        }

        DeathReaperMod.LOGGER.info("Created grave {} for {} at {} in {} ({} stacks, {} xp)",
                graveId, player.m_36316_().getName(), gravePos, level.m_46472_().m_135782_(),
                items.size(), storedExperience);

        return Optional.of(ref);
    }

    /** Puts the captured items back into the inventory and drops whatever does not fit. */
    private static void putBackAndDrop(ServerPlayer player, List<SlottedStack> items) {
        List<ItemStack> leftover = InventoryUtils.putBack(player, items);
        for (ItemStack stack : leftover) {
            player.m_7197_(stack, true, false);
        }
    }

    // -----------------------------------------------------------------
    // Death screen.
    // -----------------------------------------------------------------

    /**
     * Sends the death screen to the client, with the pending grave if there is
     * one. Does nothing when the death screen is disabled by config.
     */
    public static void openDeathScreen(ServerPlayer player) {
        if (!ModConfig.COMMON.showDeathScreen.get()) {
            return;
        }
        Component deathMessage = player.m_21231_().m_19293_();
        Optional<GraveRef> grave = getPendingGrave(player);

        // Without a pending grave the screen still opens, just with no grave position.
        DeathScreenPacket packet = grave
                .map(ref -> DeathScreenPacket.withGrave(ref.pos(), ref.dimension().m_135782_().toString(),
                        ModConfig.COMMON.allowGraveRespawn.get(), deathMessage))
                .orElseGet(() -> DeathScreenPacket.withoutGrave(deathMessage));

        NetworkHandler.sendToPlayer(player, packet);
    }

    /** Finds the grave recorded for this player's current death. */
    public static Optional<GraveRef> getPendingGrave(ServerPlayer player) {
        Optional<UUID> id = PlayerDeathData.getPendingGraveId(player);
        if (id.isEmpty()) {
            return Optional.empty();
        }
        // Looks the grave up by id in the server-wide index; the stored position and dimension are
        // not used here.
        return GraveManager.get(player.f_8924_).byId(id.get());
    }

    // -----------------------------------------------------------------
    // Handling the player's choice.
    // -----------------------------------------------------------------

    /**
     * Applies the player's choice. Safe against duplicate packets, double
     * clicks and forged packets: the choice is locked on first use, and a
     * player who is not actually dead cannot produce any effect.
     *
     * @return {@code true} if the choice was accepted
     */
    public static boolean handleChoice(ServerPlayer player, DeathChoice choice) {
        String name = player.m_36316_().getName();
        // NONE is never a valid answer and must not lock the choice.
        if (choice == DeathChoice.NONE) {
            return false;
        }
        // Authority checks - the client never decides whether it is dead.
        if (!isDead(player)) {
            DeathReaperMod.LOGGER.warn("Rejecting {} from {}: player is not dead", choice, name);
            return false;
        }
        if (!PlayerDeathData.hasPendingDeath(player)) {
            DeathReaperMod.LOGGER.warn("Rejecting {} from {}: no pending death", choice, name);
            return false;
        }
        // Checked here for the log message; lockChoice checks the lock again.
        if (PlayerDeathData.isChoiceLocked(player)) {
            DeathReaperMod.LOGGER.debug("Ignoring duplicate {} from {}", choice, name);
            return false;
        }
        if (choice == DeathChoice.RESPAWN_AT_GRAVE) {
            if (!ModConfig.COMMON.allowGraveRespawn.get()) {
                DeathReaperMod.LOGGER.warn("Rejecting RESPAWN_AT_GRAVE from {}: disabled by config", name);
                return false;
            }
            // Verify the grave before locking the choice - a forged packet
            // must not be able to consume the player's one decision.
            Optional<GraveRef> grave = getPendingGrave(player);
            if (grave.isEmpty()) {
                DeathReaperMod.LOGGER.warn("Rejecting RESPAWN_AT_GRAVE from {}: no grave in the index", name);
                return false;
            }
            if (!grave.get().owner().equals(player.m_20148_())) {
                DeathReaperMod.LOGGER.warn("Rejecting RESPAWN_AT_GRAVE from {}: grave belongs to {}",
                        name, grave.get().ownerName());
                return false;
            }
        }
        // From here on the choice is spent; every check that may reject the packet must come
        // before this line.
        if (!PlayerDeathData.lockChoice(player, choice)) {
            return false;
        }

        boolean pursuit = pursuitFor(player, choice);

        DeathReaperMod.LOGGER.info("{} chose {} - Death Pursuit on loot = {}",
                name, choice, pursuit);
        setPursuitOnGrave(player, pursuit);

        return true;
    }

    /** The grave's Death Pursuit flag for the chosen option. */
    private static boolean pursuitFor(ServerPlayer player, DeathChoice choice) {
        // The grave's Death Pursuit flag follows the config policy for the
        // chosen option; every choice other than respawning at the grave uses
        // the accept-fate policy.
        boolean pursuit = switch (choice) {
            case RESPAWN_AT_GRAVE -> ModConfig.COMMON.applyPursuitOnGraveRespawn.get();
            default -> ModConfig.COMMON.applyPursuitOnAcceptFate.get();
        };

        // The no-pursuit power keeps the grave from cursing its looters.
        return pursuit && !GodPowers.has(player, Power.NO_PURSUIT);
    }

    /**
     * Stamps the pursuit decision onto the player's pending grave.
     */
    private static void setPursuitOnGrave(ServerPlayer player, boolean pursuit) {
        Optional<GraveRef> ref = getPendingGrave(player);
        if (ref.isEmpty()) {
            DeathReaperMod.LOGGER.warn("No pending grave for {} - cannot record the Death Pursuit decision",
                    player.m_36316_().getName());
            return;
        }
        ServerLevel level = player.f_8924_.m_129880_(ref.get().dimension());
        if (level == null) {
            DeathReaperMod.LOGGER.warn("Dimension {} is gone - cannot record the Death Pursuit decision",
                    ref.get().dimension().m_135782_());
            return;
        }
        // Loads the grave's chunk so the block entity can be found even when no player is near it.
        level.m_46745_(ref.get().pos());
        if (level.m_7702_(ref.get().pos()) instanceof PlayerGraveBlockEntity grave) {
            grave.getData().setPursuitOnLoot(pursuit);
            grave.syncToClients();
            DeathReaperMod.LOGGER.debug("Grave {} at {}: pursuitOnLoot = {}",
                    ref.get().graveId(), ref.get().pos(), pursuit);
        } else {
            DeathReaperMod.LOGGER.warn("Grave {} is missing at {} - Death Pursuit decision not recorded",
                    ref.get().graveId(), ref.get().pos());
        }
    }

    /** Server-side check that the player is actually dead. */
    public static boolean isDead(ServerPlayer player) {
        // Health at or below zero also counts, since isDeadOrDying may lag behind a fatal hit.
        return player.m_21224_() || player.m_21223_() <= 0.0F;
    }

    /**
     * Applies the effects of the chosen option after the player has respawned:
     * a player who chose {@link DeathChoice#RESPAWN_AT_GRAVE} is teleported to
     * the grave. The pending death is cleared in every case.
     */
    public static void applyChoiceAfterRespawn(ServerPlayer player) {
        // Read before the try so the finally block clears state even when the teleport throws.
        DeathChoice choice = PlayerDeathData.getChoice(player);
        try {
            if (choice == DeathChoice.RESPAWN_AT_GRAVE) {
                if (!teleportToGrave(player)) {
                    player.m_213846_(Component.m_237115_("message.deathreaper.grave_unreachable")
                            .m_130940_(ChatFormatting.RED));
                }
            }
        } finally {
            // The choice is spent at respawn: a later death must not inherit it.
            PlayerDeathData.clearPendingDeath(player);
        }
    }

    private static boolean teleportToGrave(ServerPlayer player) {
        Optional<GraveRef> ref = getPendingGrave(player);
        if (ref.isEmpty()) {
            return false;
        }
        // The owner is checked again at respawn because the index entry could differ from the one
        // checked in handleChoice.
        if (!ref.get().owner().equals(player.m_20148_())) {
            // Only the grave's owner, matched by UUID, may be teleported to it.
            DeathReaperMod.LOGGER.error("Refusing to teleport {} to a grave owned by {}",
                    player.m_36316_().getName(), ref.get().ownerName());
            return false;
        }
        ServerLevel level = player.f_8924_.m_129880_(ref.get().dimension());
        if (level == null) {
            DeathReaperMod.LOGGER.warn("Dimension {} no longer exists - cannot respawn {} at their grave",
                    ref.get().dimension().m_135782_(), player.m_36316_().getName());
            return false;
        }

        BlockPos gravePos = ref.get().pos();
        // Loads the chunk before searching for a standing spot and reading the block entity.
        level.m_46745_(gravePos);

        Vec3 target = GraveUtils.findSafeStandingSpot(level, gravePos, ModConfig.COMMON.graveRespawnSearchRadius.get());
        float yaw = yawTowards(target, gravePos);
        player.m_8999_(level, target.f_82479_, target.f_82480_, target.f_82481_, yaw, 0.0F);
        // Arrive standing still, without carried-over motion or fall distance.
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;

        // Record the grave-respawn pursuit policy on the grave.
        if (level.m_7702_(gravePos) instanceof PlayerGraveBlockEntity grave) {
            grave.getData().setPursuitOnLoot(pursuitFor(player, DeathChoice.RESPAWN_AT_GRAVE));
            grave.syncToClients();
        } else {
            DeathReaperMod.LOGGER.warn(
                    "Grave {} vanished at {} while respawning {} - its Death Pursuit flag keeps whatever handleChoice recorded",
                    ref.get().graveId(), gravePos, player.m_36316_().getName());
        }

        DeathReaperMod.LOGGER.info("Respawned {} at their grave {}",
                player.m_36316_().getName(), ref.get().graveId());

        player.m_213846_(Component.m_237115_("message.deathreaper.respawned_at_grave")
                .m_130940_(ChatFormatting.DARK_PURPLE));
        return true;
    }

    /** Yaw that makes a player standing at {@code from} face the grave. */
    private static float yawTowards(Vec3 from, BlockPos target) {
        // Aims at the block centre, hence the 0.5 offsets.
        double dx = target.m_123341_() + 0.5D - from.f_82479_;
        double dz = target.m_123343_() + 0.5D - from.f_82481_;
        // Minecraft yaw 0 faces +Z while atan2 gives 0 for +X, hence the 90 degree shift; a grave
        // due +Z gives atan2 of 90, so yaw 0.
        return (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0D);
    }
}
