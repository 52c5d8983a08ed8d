/*
 * Runs the player-to-god interactions on the server: using an obelisk either offers the pledge to
 * an unsworn player or records a prayer and opens the shrine menu for a sworn one. Every faith
 * gain goes through award, which applies the god power faith rate and then the configured daily
 * soft cap, writing both total faith and the day's accrual through GodData. Callers compare the
 * rank before and after a gain to announce promotions, and most state changes end with sync, which
 * pushes the god id, faith and grave marker to that player's client. revoke undoes a pledge by
 * stripping powers before the stored bond is cleared.
 */
package com.example.deathreaper.god;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.power.GodPowers;
import com.example.deathreaper.god.power.GraveBeacon;
import com.example.deathreaper.menu.ShrineMenu;
import com.example.deathreaper.network.GodSyncPacket;
import com.example.deathreaper.network.NetworkHandler;
import com.example.deathreaper.network.ObeliskOpenPacket;
import com.example.deathreaper.obelisk.ObeliskStructure;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

/**
 * Everything that crosses between a player and their god: the pledge, prayer,
 * faith and ranks. Every method here runs on the server.
 */
public final class GodManager {

    /** Squared block distance within which a pledge is accepted. */
    private static final double PLEDGE_RANGE_SQ = 3 * 3 * 16;

    /** Gains past today's soft cap are reduced rather than refused. */
    private static final double OVER_CAP_RATE = 0.25D;

    /** Flat faith for the daily prayer at the obelisk. */
    private static final double PRAYER_FAITH = 25.0D;

    private GodManager() {
    }

    // ---------------------------------------------------------------------
    // The obelisk.
    // ---------------------------------------------------------------------

    /**
     * An unsworn player is offered the pledge; a sworn one prays and gets the
     * shrine menu.
     */
    public static void onObeliskUsed(ServerPlayer player, BlockPos pos) {
        // The branch is decided purely by the stored pledge, so the same obelisk serves both
        // first-time and sworn players.
        God god = GodData.getGod(player);
        if (god == null) {
            // Unsworn players get only a packet telling the client to show the pledge choice for
            // this obelisk; the pledge itself arrives later through pledge.
            NetworkHandler.sendToPlayer(player, new ObeliskOpenPacket(pos));
            player.m_9236_().m_6263_(null, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.5D, pos.m_123343_() + 0.5D,
                    SoundEvents.f_12376_, SoundSource.BLOCKS, 0.6F, 0.6F);
            return;
        }

        // Prayer runs first and sync follows so the client already holds the updated faith when
        // the shrine screen opens.
        pray(player, pos);
        sync(player);
        // The position is written into the opening buffer so the client-side menu can be built for
        // the same obelisk.
        NetworkHooks.openScreen(player,
                new SimpleMenuProvider(
                        (id, inv, pl) -> new ShrineMenu(id, inv,
                                ContainerLevelAccess.m_39289_(player.m_9236_(), pos), pos,
                                new SimpleContainerData(ShrineMenu.DATA_SIZE)),
                        god.displayName()),
                buf -> buf.m_130064_(pos));
    }

    /** Grants the prayer faith at most once per game day. */
    private static void pray(ServerPlayer player, BlockPos pos) {
        // One game day is 24,000 ticks; for example game time 50,000 falls on day 2.
        long day = player.m_9236_().m_46467_() / 24_000L;
        // A second use on the same day opens the menu but grants nothing.
        if (GodData.getLastPrayDay(player) == day) {
            return;
        }
        GodData.setLastPrayDay(player, day);
        grantFaith(player, PRAYER_FAITH, pos);
    }

    // ---------------------------------------------------------------------
    // Faith.
    // ---------------------------------------------------------------------

    /**
     * Records a deed worth recognition. Scaled by the faith modifier and
     * subject to the daily soft cap, exactly like any other gain.
     */
    public static void grantDeed(ServerPlayer player, double faith) {
        // Unsworn players and non-positive amounts are ignored, so no daily accrual is recorded
        // for them.
        if (GodData.getGod(player) == null || faith <= 0.0D) {
            return;
        }
        GodRank before = GodData.getRank(player);
        award(player, faith);
        // Unlike grantFaith there is no action-bar credit; the player is only told when the rank
        // changes, and the announcement is placed at their own position.
        if (GodData.getRank(player) != before) {
            announceRank(player, GodData.getGod(player), GodData.getRank(player), player.m_20183_());
            sync(player);
        }
    }

    /**
     * Applies the faith modifier and the daily soft cap.
     *
     * @return what was actually credited, after scaling
     */
    private static double award(ServerPlayer player, double amount) {
        // The rate is applied before the cap, so a rate of zero or less credits nothing and leaves
        // the day's accrual untouched.
        amount *= GodPowers.faithRate(player);
        if (amount <= 0.0D) {
            return 0.0D;
        }

        double softCap = ModConfig.COMMON.faithDailySoftCap.get();
        long day = player.m_9236_().m_46467_() / 24_000L;
        double already = GodData.getDailyFaith(player, day);

        double granted;
        // Worked example with a soft cap of 100: already 90 and amount 20 gives 10 at full rate
        // plus 10 times 0.25, so 12.5 is credited; already 100 and amount 20 gives 5.
        if (already >= softCap) {
            granted = amount * OVER_CAP_RATE;
        } else {
            double atFullRate = Math.min(amount, softCap - already);
            granted = atFullRate + (amount - atFullRate) * OVER_CAP_RATE;
        }

        GodData.addFaith(player, granted);
        // The day's accrual records the credited amount after reduction, not the raw amount.
        GodData.addDailyFaith(player, day, granted);
        return granted;
    }

    public static void grantFaith(ServerPlayer player, double amount, BlockPos shrine) {
        God god = GodData.getGod(player);
        if (god == null || amount <= 0.0D) {
            return;
        }

        GodRank before = GodData.getRank(player);
        double granted = award(player, amount);

        // The credited amount is rounded to a whole number for display, so 6.25 shows as 6.
        Component credit = Component.m_237110_("message.deathreaper.offering_accepted",
                        String.format(Locale.ROOT, "%.0f", granted))
                .m_130944_(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        player.m_5661_(credit, true);
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, shrine, SoundEvents.f_144243_,
                    SoundSource.BLOCKS, 0.9F, 1.2F);
            DustParticleOptions tint = dustFor(god);
            // 24 dust puffs in the god's colour, scattered up to 1.25 blocks each way horizontally
            // and 1 to 3 blocks above the shrine position.
            for (int i = 0; i < 24; i++) {
                level.m_8767_(tint,
                        shrine.m_123341_() + 0.5D + (level.f_46441_.m_188500_() - 0.5D) * 2.5D,
                        shrine.m_123342_() + 1.0D + level.f_46441_.m_188500_() * 2.0D,
                        shrine.m_123343_() + 0.5D + (level.f_46441_.m_188500_() - 0.5D) * 2.5D,
                        1, 0.0D, 0.05D, 0.0D, 0.0D);
            }
        }

        GodRank after = GodData.getRank(player);
        if (after != before) {
            announceRank(player, god, after, shrine);
        }
        // Sync runs whether or not the rank changed, since faith always moved.
        sync(player);
    }

    /** Announces a new rank with a message, a sound and a particle. */
    private static void announceRank(ServerPlayer player, God god, GodRank rank, BlockPos shrine) {
        Component rite = Component.m_237110_("message.deathreaper.rank_up",
                        rank.numeral(), rank.displayName())
                .m_130938_(style -> style.m_178520_(god.color() & 0xFFFFFF).m_131136_(true));
        player.m_5661_(rite, true);

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, shrine, SoundEvents.f_12326_, SoundSource.BLOCKS, 1.0F, 1.1F);
            level.m_8767_(ParticleTypes.f_123747_,
                    shrine.m_123341_() + 0.5D, shrine.m_123342_() + 3.2D, shrine.m_123343_() + 0.5D,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Re-checks the pledge on the server before anything changes: the position
     * is loaded, an obelisk stands there, the player is close enough and has
     * not sworn yet. All inputs come from the client, so the world gets asked
     * again.
     */
    public static boolean pledge(ServerPlayer player, God god, BlockPos pos) {
        String who = player.m_36316_().getName();
        MinecraftServer server = player.m_9236_().m_7654_();
        // Checking that the position is loaded comes before reading its block, so a
        // client-supplied position cannot make the server read unloaded terrain.
        if (server == null || !player.m_9236_().m_46749_(pos)) {
            return false;
        }
        if (!ObeliskStructure.isObelisk(player.m_9236_().m_8055_(pos))) {
            DeathReaperMod.LOGGER.warn("Rejecting pledge from {}: no obelisk at {}", who, pos);
            return false;
        }
        // The limit is 144 squared blocks, measured from the player to the centre of the obelisk
        // block, so about 12 blocks away is the furthest accepted.
        if (player.m_20238_(Vec3.m_82512_(pos)) > PLEDGE_RANGE_SQ) {
            DeathReaperMod.LOGGER.warn("Rejecting pledge from {}: too far from the obelisk at {}", who, pos);
            return false;
        }
        // The stored-pledge check comes last, after all world checks, and is the only refusal the
        // player is told about in chat.
        if (!GodData.pledge(player, god, player.m_9236_().m_46467_())) {
            player.m_213846_(Component.m_237115_("message.deathreaper.already_pledged")
                    .m_130940_(ChatFormatting.DARK_RED));
            return false;
        }

        announce(player, god, pos);
        sync(player);
        DeathReaperMod.LOGGER.info("{} pledged to {}", who, god.id());
        return true;
    }

    /** Announces the pledge in chat, with sounds and particles at the obelisk. */
    private static void announce(ServerPlayer player, God god, BlockPos pos) {
        player.m_213846_(
                Component.m_237110_("message.deathreaper.pledged",
                                god.displayName().m_6881_().m_130938_(style -> style.m_178520_(god.color() & 0xFFFFFF)))
                        .m_130940_(ChatFormatting.ITALIC));
        player.m_213846_(
                god.title().m_6881_().m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));

        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_5594_(null, pos, SoundEvents.f_12326_, SoundSource.BLOCKS, 1.0F, 0.7F);
            level.m_5594_(null, pos, SoundEvents.f_11739_, SoundSource.BLOCKS, 0.8F, 0.6F);

            DustParticleOptions tint = dustFor(god);
            // 80 dust particles on a ring 1.2 to 2.4 blocks from the obelisk centre, at random
            // heights up the obelisk.
            for (int i = 0; i < 80; i++) {
                double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
                double radius = 1.2D + level.f_46441_.m_188500_() * 1.2D;
                double x = pos.m_123341_() + 0.5D + Math.cos(angle) * radius;
                double z = pos.m_123343_() + 0.5D + Math.sin(angle) * radius;
                double y = pos.m_123342_() + level.f_46441_.m_188500_() * ObeliskStructure.HEIGHT;
                level.m_8767_(tint, x, y, z, 1, 0.0D, 0.08D, 0.0D, 0.0D);
            }
            level.m_8767_(ParticleTypes.f_123747_,
                    pos.m_123341_() + 0.5D, pos.m_123342_() + ObeliskStructure.HEIGHT - 0.5D, pos.m_123343_() + 0.5D,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /** The god's badge colour as particle tint. */
    public static DustParticleOptions dustFor(God god) {
        int rgb = god.color();
        // Unpacks red, green and blue bytes into 0 to 1 floats; for example 0xFF8040 gives 1.0,
        // about 0.502 and about 0.251.
        Vector3f tint = new Vector3f(((rgb >> 16) & 0xFF) / 255.0F,
                ((rgb >> 8) & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F);
        return new DustParticleOptions(tint, 1.4F);
    }

    public static void sync(ServerPlayer player) {
        God god = GodData.getGod(player);
        // An unsworn player is sent an empty id string rather than null.
        NetworkHandler.sendToPlayer(player, new GodSyncPacket(
                god == null ? "" : god.id(),
                GodData.getFaith(player),
                GraveBeacon.wantedMarker(player)));
    }

    // ---------------------------------------------------------------------
    // Removal.
    // ---------------------------------------------------------------------

    /** Revokes the patron's powers and severs the bond. Faith is not refunded. */
    public static void revoke(ServerPlayer player) {
        God god = GodData.getGod(player);
        // Powers are revoked while the god is still stored, since clearing the data first would
        // lose which god's powers to remove.
        if (god != null) {
            GodPowers.of(god).revoke(player);
        }
        GraveBeacon.forget(player);
        // Clearing removes the god, faith, timers, cooldowns and extra state; sync then shows the
        // client an unsworn player.
        GodData.clear(player);
        sync(player);
    }
}
