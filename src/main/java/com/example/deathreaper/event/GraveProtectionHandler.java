/*
 * Cancels break, left-click and right-click events on grave block entities when GraveProtection
 * refuses the player. Refused breaks and right-clicks also get a red chat message. All three
 * handlers run at HIGHEST priority, so a refused action is canceled before lower-priority handlers
 * act; GodPowerHandler's LOWEST break handler, for example, skips canceled breaks.
 */
package com.example.deathreaper.event;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.grave.GraveProtection;
import com.example.deathreaper.grave.PlayerGraveBlockEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Prevents players from breaking, left-clicking, or right-clicking graves they may not touch.
 */
@Mod.EventBusSubscriber(modid = "deathreaper", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GraveProtectionHandler {

    private GraveProtectionHandler() {
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Returns when the level's m_5776_ is true, as the other two handlers here also do.
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getLevel().m_7702_(event.getPos()) instanceof PlayerGraveBlockEntity grave)) {
            return;
        }

        Player player = event.getPlayer();
        // Breaking is judged by mayBreak on the grave's stored data.
        if (GraveProtection.mayBreak(grave.getData(), player)) {
            return;
        }

        event.setCanceled(true);
        deny(player, grave);
        // Logged only at debug level, naming both the player and the grave's owner.
        DeathReaperMod.LOGGER.debug("Blocked {} from breaking the grave of {}",
                player.m_36316_().getName(), grave.getData().getOwnerName());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getLevel().m_7702_(event.getPos()) instanceof PlayerGraveBlockEntity grave)) {
            return;
        }
        // Uses the same mayBreak rule as breaking but sends no message, unlike the break and
        // right-click refusals.
        if (GraveProtection.mayBreak(grave.getData(), event.getEntity())) {
            return;
        }
        // Block the left-click itself as well, not only the final break.
        event.setCanceled(true);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().m_5776_()) {
            return;
        }
        if (!(event.getLevel().m_7702_(event.getPos()) instanceof PlayerGraveBlockEntity grave)) {
            return;
        }
        // Right-clicks are judged by mayInteract, a separate rule from mayBreak.
        if (GraveProtection.mayInteract(grave.getData(), event.getEntity())) {
            return;
        }

        event.setCanceled(true);
        deny(event.getEntity(), grave);
    }

    /**
     * Sends a translatable message with the owner's display name as its argument, colored dark
     * red.
     */
    private static void deny(Player player, PlayerGraveBlockEntity grave) {
        player.m_213846_(Component.m_237110_(
                        "message.deathreaper.not_your_grave", grave.getOwnerDisplayName())
                .m_130940_(ChatFormatting.DARK_RED));
    }
}
