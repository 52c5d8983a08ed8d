/*
 * Item that, when used on the server, releases the player's current god through GodManager.revoke.
 * It consumes one pass unless the player's f_35937_ flag is set, then announces the release with a
 * chat message, two sounds, particles and a log line. With no god, it shows a gray status message
 * and leaves the stack untouched. Its tooltip adds two translated lines, and m_5812_ returns true
 * for every stack.
 */
package com.example.deathreaper.item;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;
import com.example.deathreaper.god.GodManager;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Absolution Pass: using it revokes the player's god, and the faith they
 * held with it is lost.
 */
public class AbsolutionPassItem extends Item {

    public AbsolutionPassItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client returns here, so the god lookup, revoke and stack change happen only on the
        // server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }
        if (!(player instanceof ServerPlayer serverPlayer)) {
            // Any non-ServerPlayer on the server side gets this result with no other effect.
            return InteractionResultHolder.m_19098_(stack);
        }
        God god = GodData.getGod(serverPlayer);
        if (god == null) {
            serverPlayer.m_5661_(
                    Component.m_237115_("message.deathreaper.pass_no_god").m_130940_(ChatFormatting.GRAY), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Faith is read before revoke is called, so the log reports the value the player held
        // before release.
        double faith = GodData.getFaith(serverPlayer);
        GodManager.revoke(serverPlayer);

        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }

        // The god's name is copied and coloured with the low 24 bits of its color, e.g. 0xFF33AA55
        // gives 0x33AA55 and drops the top byte.
        serverPlayer.m_213846_(Component.m_237110_("message.deathreaper.pass_used",
                    god.displayName().m_6881_().m_130938_(s -> s.m_178520_(god.color() & 0xFFFFFF)))
                .m_130940_(ChatFormatting.ITALIC));
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12377_.get(),
                    SoundSource.PLAYERS, 1.0F, 0.8F);
            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_144242_,
                    SoundSource.PLAYERS, 0.8F, 0.6F);
            serverLevel.m_8767_(ParticleTypes.f_123746_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 40, 0.4, 0.6, 0.4, 0.02);
        }
        // Faith is logged with no decimals in Locale.ROOT, e.g. 12.6 logs as 13.
        DeathReaperMod.LOGGER.info("{} used an absolution pass: {} released, {} faith lost",
                player.m_36316_().getName(), god.id(), String.format(Locale.ROOT, "%.0f", faith));
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.deathreaper.pass.1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.deathreaper.pass.2").m_130940_(ChatFormatting.DARK_GRAY));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}
