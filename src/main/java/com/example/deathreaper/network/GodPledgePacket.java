/*
 * Sends the god picked on the pledge screen to the server as an ordinal plus the obelisk position.
 * The public constructor takes a God and stores its ordinal. decode uses the private int
 * constructor, because the received number is not yet known to name a god. handle resolves the
 * number with God.byIndex on the server thread and passes the player, god and position to
 * GodManager.pledge.
 */
package com.example.deathreaper.network;

import com.example.deathreaper.DeathReaperMod;
import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodManager;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client -> server packet carrying the player's choice of god in the pledge
 * screen, along with the obelisk position of the rite.
 */
public class GodPledgePacket {

    private final int godIndex;
    private final BlockPos obeliskPos;

    public GodPledgePacket(God god, BlockPos obeliskPos) {
        this(god.ordinal(), obeliskPos);
    }

    private GodPledgePacket(int godIndex, BlockPos obeliskPos) {
        this.godIndex = godIndex;
        this.obeliskPos = obeliskPos;
    }

    public static void encode(GodPledgePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.godIndex);
        buf.m_130064_(msg.obeliskPos);
    }

    public static GodPledgePacket decode(FriendlyByteBuf buf) {
        // Java evaluates arguments left to right, so the index is read before the position, as
        // encode wrote them.
        return new GodPledgePacket(buf.m_130242_(), buf.m_130135_());
    }

    public static void handle(GodPledgePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            God god = God.byIndex(msg.godIndex);
            // A null from byIndex means the number names no god. The pledge is then dropped with a
            // warning and never reaches GodManager.
            if (god == null) {
                DeathReaperMod.LOGGER.warn("Ignoring pledge with unknown god index {} from {}",
                        msg.godIndex, player.m_36316_().getName());
                return;
            }
            GodManager.pledge(player, god, msg.obeliskPos);
        });
        context.setPacketHandled(true);
    }
}
