// Stand-in for Minecraft's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour {
    private static final Map<String, String> ORE_LOOT = Map.of("coal_ore", "coal", "iron_ore", "raw_iron",
            "deepslate_iron_ore", "raw_iron", "gold_ore", "raw_gold", "diamond_ore", "diamond");
    // stateDefinition
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        m_49959_(f_49792_.m_61090_());
    }

    // createBlockStateDefinition: subclasses add their properties here
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    // getStateDefinition
    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    // registerDefaultState
    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    // defaultBlockState
    public final BlockState m_49966_() {
        return defaultState;
    }

    // getStateForPlacement: null refuses the placement
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    // setPlacedBy: after a placer put this block down
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    // playerWillDestroy: before a player's break removes the block
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Only the game event is sent here; Minecraft also spawns break particles and angers
        // piglins near blocks they guard.
        level.m_142346_(player, GameEvent.f_157794_, pos);
    }

    // playerDestroy: a player broke the block with the right tool; it drops its loot
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state,
                        @Nullable BlockEntity blockEntity, ItemStack tool) {
        m_49881_(state, level, pos, blockEntity, player, tool);
    }

    // Forge: the player's break takes the block away (the fluid it held stays)
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player,
                                       boolean willHarvest, FluidState fluid) {
        m_5707_(level, pos, state, player);
        return level.m_7731_(pos, fluid.m_76188_(), level.f_46443_ ? 11 : 3);
    }

    // destroy: after the block was broken and removed
    public void m_6786_(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    // animateTick: client-side ambient effects
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
    }

    // asItem: the item registered under this block's id, or null when there is none
    @Nullable
    public Item m_5456_() {
        // Gives null when no item shares the block's id, unlike Minecraft, which gives air.
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        if (key == null || !ForgeRegistries.ITEMS.containsKey(key)) {
            return null;
        }
        return ForgeRegistries.ITEMS.getValue(key);
    }

    // getDrops: the stand-in's vanilla loot: a minecraft block drops its own item (ores their raw item,
    // crops seeds or produce, leaves by chance a sapling, sticks or an apple); a mod block would need a
    // loot table, and this mod ships none
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos,
                                           @Nullable BlockEntity blockEntity, @Nullable Entity entity,
                                           ItemStack tool) {
        // The tool and entity are ignored, so silk touch and fortune change no drop, unlike
        // Minecraft's loot tables.
        List<ItemStack> drops = new ArrayList<>();
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        if (key == null || !key.m_135827_().equals("minecraft")) {
            return drops;
        }
        if (state.m_60734_() instanceof LeavesBlock) {
            RandomSource random = level.f_46441_;
            String wood = key.m_135815_().replace("_leaves", "");
            addChance(drops, random, 20, wood + "_sapling", 1);
            addChance(drops, random, 50, "stick", 1 + random.m_188503_(2));
            addChance(drops, random, wood.equals("oak") ? 200 : 0, "apple", 1);
            return drops;
        }
        if (state.m_60734_() instanceof CropBlock crop) {
            boolean ripe = crop.m_52307_(state);
            RandomSource random = level.f_46441_;
            if (key.m_135815_().equals("wheat")) {
                addChance(drops, random, ripe ? 1 : 0, "wheat", 1);
                addChance(drops, random, 1, "wheat_seeds", ripe ? 1 + random.m_188503_(4) : 1);
            } else {
                String produce = key.m_135815_().replaceAll("e?s$", "");
                addChance(drops, random, 1, produce, ripe ? 2 + random.m_188503_(4) : 1);
            }
            return drops;
        }
        String loot = ORE_LOOT.get(key.m_135815_());
        Item item = loot != null ? ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", loot))
                : state.m_60734_().m_5456_();
        if (item != null && !new ItemStack(item).m_41619_()) {
            drops.add(new ItemStack(item));
        }
        return drops;
    }

    private static void addChance(List<ItemStack> drops, RandomSource random, int oneIn, String item, int count) {
        ResourceLocation id = new ResourceLocation("minecraft", item);
        if (oneIn > 0 && random.m_188503_(oneIn) == 0 && ForgeRegistries.ITEMS.containsKey(id)) {
            drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(id), count));
        }
    }

    // dropResources: rolls the drops and spawns them at the block (server only)
    public static void m_49881_(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity,
                                @Nullable Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack stack : m_49874_(state, serverLevel, pos, blockEntity, entity, tool)) {
                m_49840_(level, pos, stack);
            }
        }
    }

    // popResource: drops a stack at the centre of the block
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // No doTileDrops game rule check here, unlike Minecraft.
        if (level.f_46443_ || stack.m_41619_()) {
            return;
        }
        Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
    }

    // Forge: how pistons treat the block
    public PushReaction getPistonPushReaction(BlockState state) {
        return properties.pushReaction();
    }

    // Forge: an explosion removes the block
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // Forge: whether an entity (a wither, a dragon) may destroy the block
    public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        // Only a negative destroy speed protects a block here; Forge instead checks dragon
        // immunity for the dragon and the wither's own rule for withers.
        return state.m_60800_(level, pos) >= 0.0F;
    }

    // Forge: the stack a creative pick-block gives
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos,
                                       Player player) {
        Item item = m_5456_();
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (key == null ? getClass().getSimpleName() : key.toString()) + "}";
    }
}
