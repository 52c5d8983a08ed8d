// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayerGameMode.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerPlayerGameMode {
    // player
    protected final ServerPlayer f_9245_;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.f_9245_ = player;
    }

    // useItemOn: Forge's RightClickBlock, then the block's use (skipped when sneaking with an item),
    // then the item's useOn
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                     BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        if (player.m_5833_()) {
            // A spectator always gets PASS here; the game first opens the block's menu, if it has
            // one, and returns SUCCESS.
            return InteractionResult.PASS;
        }
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21206_().m_41619_();
        boolean skipBlock = player.m_6144_() && holding;
        if (event.getUseBlock() == Event.Result.ALLOW || (event.getUseBlock() != Event.Result.DENY && !skipBlock)) {
            // Forge's onItemUseFirst hook on the held stack, which the game tries before the
            // block's use, is not called here.
            InteractionResult result = level.m_8055_(pos).m_60664_(level, player, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        if (event.getUseItem() == Event.Result.ALLOW || (!stack.m_41619_() && event.getUseItem() != Event.Result.DENY
                && !player.m_36335_().m_41519_(stack.m_41720_()))) {
            int count = stack.m_41613_();
            InteractionResult result = stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
            if (player.m_7500_()) {
                stack.m_41764_(count);
            }
            return result;
        }
        return InteractionResult.PASS;
    }

    // useItem: the item's use; food is eaten at once (Forge's LivingEntityUseItemEvent.Finish may change the rest)
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.m_5833_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41720_().m_7203_(level, player, hand);
        ItemStack result = holder.m_19095_();
        if (holder.m_19089_().m_19077_() && result.m_41614_()) {
            ItemStack used = result.m_41777_();
            result = result.m_41720_().m_5922_(result, level, player);
            LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(player, used, 0, result);
            MinecraftForge.EVENT_BUS.post(finish);
            result = finish.getResultStack();
        }
        if (player.m_7500_() && !result.m_41619_()) {
            result.m_41764_(count);
        }
        player.m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        return holder.m_19089_();
    }

    // destroyBlock: Forge's BreakEvent, removal (playerWillDestroy, then destroy), tool wear, drops when harvestable
    public boolean m_9280_(BlockPos pos) {
        ServerPlayer player = f_9245_;
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (player.m_5833_() || (state.m_60800_(level, pos) < 0.0F && !player.m_7500_())) {
            return false;
        }
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        BlockEntity blockEntity = level.m_7702_(pos);
        if (player.m_7500_()) {
            removeBlock(level, pos, player, false);
            return true;
        }
        ItemStack tool = player.m_21205_();
        ItemStack used = tool.m_41777_();
        boolean canHarvest = player.m_36298_(state);
        // Calls the item's mineBlock directly; the game goes through the stack, which also counts
        // the item-used statistic, and posts Forge's PlayerDestroyItemEvent when the tool breaks.
        tool.m_41720_().m_7579_(tool, level, state, pos, player);
        boolean removed = removeBlock(level, pos, player, canHarvest);
        if (removed && canHarvest) {
            state.m_60734_().m_6240_(level, player, pos, state, blockEntity, used);
        }
        if (removed && event.getExpToDrop() > 0) {
            level.m_7967_(new ExperienceOrb(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5,
                    pos.m_123343_() + 0.5, event.getExpToDrop()));
        }
        return true;
    }

    // Stand-in: how much of the block one tick of digging breaks (1 or more breaks it at once)
    public float breakProgress(BlockPos pos) {
        Level level = f_9245_.m_9236_();
        return level.m_8055_(pos).m_60625_(f_9245_, level, pos);
    }

    private static boolean removeBlock(Level level, BlockPos pos, Player player, boolean canHarvest) {
        BlockState state = level.m_8055_(pos);
        boolean removed = state.m_60734_().onDestroyedByPlayer(state, level, pos, player, canHarvest,
                level.m_6425_(pos));
        if (removed) {
            state.m_60734_().m_6786_(level, pos, state);
        }
        return removed;
    }
}
