/*
 * Runs on the client only and adjusts mining for the local player through two event hooks: break
 * speed and whether a block can be harvested. Each hook passes the same set of guards. The player
 * must pass the m_9236_().f_46443_ check and be the same instance as the client's f_91074_. God
 * powers must be enabled in the config, and ClientGodState must hold a god. The event is then
 * handed to that god's GodPowers, along with the tier of the rank derived from synced faith and
 * whether the player is in the god's home domain.
 */
package com.example.deathreaper.client;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.config.ModConfig;
import com.example.deathreaper.god.God;
import com.example.deathreaper.god.power.Domain;
import com.example.deathreaper.god.power.GodPowers;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Applies the local player's god powers to break speed and harvest checks on the client. */
@Mod.EventBusSubscriber(modid = DeathReaperMod.MOD_ID, value = Dist.CLIENT)
public final class ClientBreakSpeed {
    private ClientBreakSpeed() {}

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        // Only the local player's own rules are mirrored.
        if (!player.m_9236_().f_46443_ || player != Minecraft.m_91087_().f_91074_) {
            return;
        }
        if (!ModConfig.godPowersEnabled()) {
            return;
        }
        God god = ClientGodState.god();
        if (god == null) {
            return;
        }
        // The tier and the home check are computed fresh on every event, so a faith sync or a move
        // between domains takes effect on the next block hit.
        GodPowers.of(god).breakSpeed(event, player, ClientGodState.rank().tier(), Domain.isHome(player, god));
    }

    @SubscribeEvent
    public static void onHarvestCheck(PlayerEvent.HarvestCheck event) {
        Player player = event.getEntity();
        // If harvesting is already allowed, the handler returns at once; it can only turn a
        // refusal into permission.
        if (event.canHarvest() || !player.m_9236_().f_46443_ || player != Minecraft.m_91087_().f_91074_) {
            return;
        }
        if (!ModConfig.godPowersEnabled()) {
            return;
        }
        God god = ClientGodState.god();
        if (god == null) {
            return;
        }
        // Only the m_21205_ stack and the target block go to the power check; a false result
        // leaves the event untouched rather than forcing false.
        if (GodPowers.of(god)
                .upgradesHarvest(player, player.m_21205_(), event.getTargetBlock(),
                        ClientGodState.rank().tier(), Domain.isHome(player, god))) {
            event.setCanHarvest(true);
        }
    }
}
