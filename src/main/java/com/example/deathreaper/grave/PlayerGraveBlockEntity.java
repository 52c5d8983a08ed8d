/*
 * Holds one grave's PlayerGraveData and drives its lifecycle from both sides. Server ticks run
 * every 100 game ticks, re-register the grave in GraveManager if it is missing and expire it once
 * its age passes the configured lifetime. Client ticks only spawn particles. loot passes cooldown,
 * ownership and duplicate checks, then moves experience and stacks into the player and removes the
 * block once nothing is left. Full data is saved under "GraveData", while clients receive the
 * saveClient form through the update tag and data packet. GeckoLib runs a looping idle animation
 * and a one-shot open animation that loot triggers.
 */
package com.example.deathreaper.grave;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.death.PlayerDeathData;
import com.example.deathreaper.effect.DeathPursuitManager;
import com.example.deathreaper.god.power.GodPowers;
import com.example.deathreaper.god.power.Power;
import com.example.deathreaper.registry.ModBlockEntities;
import com.example.deathreaper.registry.ModSounds;
import com.example.deathreaper.util.InventoryUtils;
import com.example.deathreaper.util.SlottedStack;

import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/** Death archive: stores a player's salvaged items, plays animations, and syncs to clients. */
public class PlayerGraveBlockEntity extends BlockEntity implements GeoBlockEntity {

    /**
     * IDLE loops forever on the "main" controller; OPEN plays once when triggered on the "action"
     * controller.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation OPEN = RawAnimation.begin().thenPlay("open");

    /**
     * The same key is used in the saved tag and in the client update tag, but each carries a
     * different serialised form.
     */
    private static final String KEY_DATA = "GraveData";
    /**
     * Maintenance runs when game time is a multiple of 100, which at 20 ticks per second is every
     * 5 seconds; every grave uses the same ticks.
     */
    private static final int MAINTENANCE_INTERVAL = 100;
    /**
     * Passed both when the block is replaced by removeGrave and when syncToClients sends its block
     * update.
     */
    private static final int BLOCK_UPDATE_FLAGS = 3;

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Final and changed in place; getData hands out this same instance, so the block, handlers and
     * this entity all edit one record.
     */
    private final PlayerGraveData data = new PlayerGraveData();

    /**
     * True only inside loot's transfer block; a nested loot call during that time returns
     * DENIED_BUSY.
     */
    private boolean transferInProgress;
    /**
     * Limits repairIndex to one successful check per load; m_142466_ resets it, so a reloaded
     * grave is checked again.
     */
    private boolean indexChecked;
    /**
     * XP handed over by the most recent loot call, reset to 0 at the start of each transfer.
     */
    private int lastRestoredExperience;

    public PlayerGraveBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PLAYER_GRAVE.get(), pos, state);
    }

    public PlayerGraveData getData() {
        return data;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, PlayerGraveBlockEntity grave) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        // Example: at game time 1200 maintenance runs, at 1201 it does not.
        if (level.m_46467_() % MAINTENANCE_INTERVAL != 0) {
            return;
        }
        grave.repairIndex(serverLevel);
        grave.checkExpiry(serverLevel, pos);
    }

    public static void clientTick(Level level, BlockPos pos, BlockState state, PlayerGraveBlockEntity grave) {
        // Particles are purely visual and are governed by config only.
        if (!ModConfig.COMMON.graveParticles.get()) {
            return;
        }
        // The configured interval throttles particles the same way MAINTENANCE_INTERVAL throttles
        // server work.
        int interval = ModConfig.COMMON.graveParticleInterval.get();
        if (level.m_46467_() % interval != 0) {
            return;
        }
        // Random offsets scaled by 0.8 around the centre keep x and z within 0.4 of it; y lies
        // from 0.6 to 1.1 above the block's base.
        double px = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.8;
        double py = pos.m_123342_() + 0.6 + level.f_46441_.m_188500_() * 0.5;
        double pz = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.8;
        level.m_7106_(ParticleTypes.f_123745_, px, py, pz, 0.0, 0.01, 0.0);
        // Extra particles appear only when a bounded random draw returns 0 (bound 3, and bound 6
        // for the rarer one), so they show up less often than the main one.
        if (level.f_46441_.m_188503_(3) == 0) {
            level.m_7106_(ParticleTypes.f_123762_, px, py, pz, 0.0, 0.02, 0.0);
        }
        if (level.f_46441_.m_188503_(6) == 0) {
            level.m_7106_(ParticleTypes.f_123783_, px, py + 0.2, pz, 0.0, -0.01, 0.0);
        }
    }

    private void repairIndex(ServerLevel level) {
        // An ownerless grave returns before the flag is set, so the check repeats on each
        // maintenance tick until an owner is recorded.
        if (indexChecked || data.getOwnerId() == null) {
            return;
        }
        indexChecked = true;
        GraveManager manager = GraveManager.get(level);
        // Registers only when GraveManager has no entry for this id, rebuilding the GraveRef from
        // saved data plus the current dimension and position.
        if (manager.byId(data.getGraveId()).isEmpty()) {
            manager.register(new GraveRef(
                    data.getGraveId(),
                    data.getOwnerId(),
                    data.getOwnerName(),
                    level.m_46472_(),
                    m_58899_(),
                    data.getCreatedGameTime(),
                    data.getCreatedEpochMillis()));
            DeathReaperMod.LOGGER.info("Re-indexed orphaned grave {} at {}", data.getGraveId(), m_58899_());
        }
    }

    private void checkExpiry(ServerLevel level, BlockPos pos) {
        // Graves never expire when expiry is disabled in config or the online owner holds
        // ETERNAL_GRAVE.
        if (!ModConfig.gravesExpire() || ignoresLifetime(level)) {
            return;
        }
        // Example: created at 1000 with a lifetime of 24000, age reaches 24000 at 25000, the first
        // maintenance tick (a multiple of 100) that expires it.
        long age = level.m_46467_() - data.getCreatedGameTime();
        if (age < ModConfig.graveLifetimeTicks()) {
            return;
        }
        DeathReaperMod.LOGGER.info("Grave {} of {} expired at {}", data.getGraveId(), data.getOwnerName(), pos);
        // Only an online owner is told; an offline owner gets no message.
        if (data.getOwnerId() != null) {
            ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(data.getOwnerId());
            if (owner != null) {
                owner.m_213846_(
                        Component.m_237115_("message.deathreaper.grave_expired")
                                .m_130940_(ChatFormatting.DARK_GRAY));
            }
        }
        // DROP_ITEMS scatters items and XP into the world; any other action erases them before
        // removal.
        if (ModConfig.COMMON.graveExpiryAction.get() == ModConfig.GraveExpiryAction.DROP_ITEMS) {
            spillContents(level, pos);
        } else {
            data.getItems().clear();
            data.setExperience(0);
        }
        removeGrave(level, pos);
    }

    /** An online owner with the Eternal Grave power keeps the grave from expiring. */
    private boolean ignoresLifetime(ServerLevel level) {
        // An unowned or offline owner cannot protect the grave, so expiry then runs as normal.
        if (data.getOwnerId() == null) {
            return false;
        }
        ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(data.getOwnerId());
        return owner != null && GodPowers.has(owner, Power.ETERNAL_GRAVE);
    }

    public GraveLootResult loot(ServerPlayer player) {
        // A non-server level answers DENIED_BUSY, so client-side calls never move items.
        if (!(f_58857_ instanceof ServerLevel serverLevel)) {
            return GraveLootResult.DENIED_BUSY;
        }
        if (!GraveProtection.mayInteract(data, player)) {
            return GraveLootResult.DENIED_NOT_OWNER;
        }
        // Checked before the cooldown so a nested call cannot use up the player's interaction
        // cooldown.
        if (transferInProgress) {
            return GraveLootResult.DENIED_BUSY;
        }
        if (!PlayerDeathData.tryInteract(player, serverLevel.m_46467_(),
                ModConfig.COMMON.graveInteractionCooldownTicks.get())) {
            return GraveLootResult.DENIED_COOLDOWN;
        }
        // A grave id already recorded as looted for this player is treated as a leftover copy: its
        // contents are wiped without being given, and the block is removed.
        if (PlayerDeathData.hasLooted(player, data.getGraveId())) {
            DeathReaperMod.LOGGER.warn("Rejecting already-looted grave {} for {} - removing stale grave",
                    data.getGraveId(), player.m_36316_().getName());
            data.getItems().clear();
            data.setExperience(0);
            removeGrave(serverLevel, m_58899_());
            return GraveLootResult.STALE_DUPLICATE;
        }
        // An empty grave is removed without any sound or animation.
        if (data.isEmpty()) {
            removeGrave(serverLevel, m_58899_());
            return GraveLootResult.EMPTY;
        }

        transferInProgress = true;
        lastRestoredExperience = 0;
        int movedStacks = 0;
        int restoredXp = 0;
        try {
            // XP goes first and is zeroed at once, so a failure in the item loop cannot grant it
            // twice.
            if (data.getExperience() > 0) {
                restoredXp = data.getExperience();
                player.m_6756_(restoredXp);
                lastRestoredExperience = restoredXp;
                data.setExperience(0);
            }
            // Stacks are handed over in list order and the loop stops at the first one that does
            // not fully fit. Example: with three entries where the second only half fits,
            // movedStacks is 1, entry two keeps its remainder and entry three is untouched.
            ListIterator<SlottedStack> it = data.getItems().listIterator();
            while (it.hasNext()) {
                SlottedStack entry = it.next();
                ItemStack remaining = InventoryUtils.giveToPlayer(player, entry);
                if (remaining.m_41619_()) {
                    it.remove();
                    movedStacks++;
                } else {
                    it.set(entry.withStack(remaining));
                    break;
                }
            }
        } finally {
            // Runs even if a give call throws, so the grave never stays stuck in the busy state
            // and the change is marked for saving.
            transferInProgress = false;
            m_6596_();
        }
        // Animation, sound and pursuit happen only when at least one stack or some XP actually
        // moved.
        boolean gaveSomething = movedStacks > 0 || restoredXp > 0;
        if (gaveSomething) {
            triggerOpenAnimation();
            playSound(serverLevel, ModSounds.GRAVE_OPEN.get(), 1.0F);
            grantPursuitIfOwed(player);
        }

        if (data.isEmpty()) {
            // Recording the id lets a later loot of a grave with the same id be caught as
            // STALE_DUPLICATE.
            PlayerDeathData.markLooted(player, data.getGraveId());
            removeGrave(serverLevel, m_58899_());
            playSound(serverLevel, ModSounds.ITEMS_RESTORED.get(), 1.0F);
            return GraveLootResult.FULL;
        }
        // A partly emptied grave stays in place, and its new contents are pushed to clients.
        data.markPartiallyLooted();
        syncToClients();
        return GraveLootResult.PARTIAL;
    }

    /** Applies Death Pursuit on first successful owner loot, unless protected. */
    private void grantPursuitIfOwed(ServerPlayer player) {
        // The flag is cleared on both owner paths below, so Death Pursuit is applied at most once
        // per grave. A non-owner's loot leaves the flag set, so the owner's later loot still
        // triggers it.
        if (!data.isPursuitOnLoot()) {
            DeathReaperMod.LOGGER.debug("Grave {} owes no Death Pursuit - looted without a curse", data.getGraveId());
            return;
        }
        if (!data.isOwner(player.m_20148_())) {
            return;
        }
        if (GodPowers.has(player, Power.NO_PURSUIT)) {
            data.setPursuitOnLoot(false);
            m_6596_();
            return;
        }
        data.setPursuitOnLoot(false);
        m_6596_();
        DeathPursuitManager.apply(player);
    }

    public void spillContents(ServerLevel level, BlockPos pos) {
        // The stacks are copied before the list is cleared, so the drop loop below works on its
        // own list.
        List<ItemStack> stacks = data.copyStacks();
        data.getItems().clear();
        for (ItemStack stack : stacks) {
            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
        }
        if (data.getExperience() > 0) {
            // All stored XP is released as orbs at the block centre and then zeroed, so a second
            // spill drops nothing.
            ExperienceOrb.m_147082_(level, Vec3.m_82512_(pos), data.getExperience());
            data.setExperience(0);
        }
        m_6596_();
    }

    public void removeGrave(ServerLevel level, BlockPos pos) {
        // Unregistering and marking EMPTY happen even when the block is no longer this entity's.
        GraveManager.get(level).unregister(data.getGraveId());
        data.setState(GraveState.EMPTY);
        // The block is replaced only if this entity still sits at pos, so a different block placed
        // there meanwhile is left alone. Replacing it runs PlayerGraveBlock's removal path again,
        // after every caller here has already cleared or spilled the contents.
        if (level.m_7702_(pos) == this) {
            level.m_7731_(pos, Blocks.f_50016_.m_49966_(), BLOCK_UPDATE_FLAGS);
        }
    }

    private void playSound(ServerLevel level, SoundEvent sound, float pitch) {
        // With a null player argument the sound is not excluded for anyone, so the looting player
        // hears it too.
        level.m_5594_(null, m_58899_(), sound, SoundSource.BLOCKS, 1.0F, pitch);
    }

    public void triggerOpenAnimation() {
        // Triggered only on the server side; the "action" controller receives the trigger on
        // clients through receiveTriggeredAnimations.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            triggerAnim("action", "open");
        }
    }

    public Component getOwnerDisplayName() {
        String name = data.getOwnerName();
        // Shows "???" when no owner name was stored, for example for a grave placed without a
        // Player.
        return Component.m_237113_(name.isEmpty() ? "???" : name);
    }

    public UUID getOwnerId() {
        return data.getOwnerId();
    }

    public int getLastRestoredExperience() {
        return lastRestoredExperience;
    }

    public boolean isOwner(Player player) {
        return GraveProtection.isOwner(data, player);
    }

    // === Persistence ===

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Saves the full record through save, unlike the client form used in m_5995_.
        tag.m_128365_(KEY_DATA, data.save(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_(KEY_DATA)) {
            data.load(tag.m_128469_(KEY_DATA));
        }
        // Reset after loading so repairIndex verifies the GraveManager entry for the loaded data.
        indexChecked = false;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Clients receive only what saveClient writes, never the full saved record.
        tag.m_128365_(KEY_DATA, data.saveClient(new CompoundTag()));
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        if (tag.m_128441_(KEY_DATA)) {
            data.loadClient(tag.m_128469_(KEY_DATA));
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this entity, so it carries the same client data that m_5995_
        // produces.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        // A packet without a tag leaves client data unchanged.
        if (tag != null) {
            handleUpdateTag(tag);
        }
    }

    public void syncToClients() {
        // Marks the change for saving on every side; the block update below is sent only on the
        // server, with the same old and new state, so clients refresh the entity data without any
        // state change.
        m_6596_();
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), BLOCK_UPDATE_FLAGS);
        }
    }

    @Override
    public AABB getRenderBoundingBox() {
        // The render box extends 0.5 beyond the block cell, so the animated model is still drawn
        // when only its edge is in view.
        return new AABB(m_58899_()).m_82400_(0.5);
    }

    // === GeckoLib ===

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // "main" loops IDLE continuously; "action" stops by default and plays only a triggered
        // "open", both with zero transition ticks.
        controllers.add(new AnimationController<>(this, "main", 0, this::mainAnimation));
        controllers.add(new AnimationController<>(this, "action", 0, state -> PlayState.STOP)
                .triggerableAnim("open", OPEN)
                .receiveTriggeredAnimations());
    }

    private PlayState mainAnimation(AnimationState<PlayerGraveBlockEntity> state) {
        return state.setAndContinue(IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}
