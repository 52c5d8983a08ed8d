// Stand-in for Minecraft's net.minecraft.world.item.Item.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxStackSize;
    private final int maxDamage;
    private final int nutrition;
    private final float saturationModifier;
    private final boolean canAlwaysEat;

    public Item(Item.Properties properties) {
        this.nutrition = properties.nutrition;
        this.saturationModifier = properties.saturationModifier;
        this.canAlwaysEat = properties.canAlwaysEat;
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    // use: right click with the item in hand; food is eaten when the player may eat
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_41472_()) {
            return InteractionResultHolder.m_19098_(stack);
        }
        boolean canEat = canAlwaysEat || player.m_7500_() || player.m_36324_().m_38702_() < 20;
        return canEat ? InteractionResultHolder.m_19096_(stack) : InteractionResultHolder.m_19100_(stack);
    }

    // finishUsingItem: food feeds a player and one item is used up outside creative
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!m_41472_()) {
            return stack;
        }
        if (entity instanceof Player player) {
            player.m_36324_().m_38707_(nutrition, saturationModifier);
            if (player.m_7500_()) {
                return stack;
            }
        }
        stack.m_41774_(1);
        return stack;
    }

    // mineBlock: after the item broke a block; true when it counted
    public boolean m_7579_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        return false;
    }

    // useOn: right click on a block
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    // appendHoverText
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    // isFoil: enchantment glint
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    // getDestroySpeed
    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    // isCorrectToolForDrops
    public boolean m_8096_(BlockState state) {
        return false;
    }

    // isEdible
    public boolean m_41472_() {
        // Unlike the game, where any item with food properties is edible, food giving zero
        // nutrition counts as not edible here.
        return nutrition > 0;
    }

    // getMaxStackSize
    public int m_41459_() {
        return maxStackSize;
    }

    // getMaxDamage
    public int m_41462_() {
        return maxDamage;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        int nutrition;
        float saturationModifier;
        boolean canAlwaysEat;

        public Properties() {
        }

        // Stand-in for food(FoodProperties): hunger points, saturation modifier, edible when full
        public Item.Properties food(int nutrition, float saturationModifier, boolean canAlwaysEat) {
            this.nutrition = nutrition;
            this.saturationModifier = saturationModifier;
            this.canAlwaysEat = canAlwaysEat;
            return this;
        }

        // stacksTo
        public Item.Properties m_41487_(int size) {
            if (maxDamage > 0) {
                throw new IllegalStateException("a damageable item cannot stack");
            }
            this.maxStackSize = size;
            return this;
        }

        // defaultDurability: sets durability unless one was already set
        public Item.Properties m_41499_(int durability) {
            return maxDamage == 0 ? m_41503_(durability) : this;
        }

        // durability: damageable items do not stack
        public Item.Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        // rarity: only tooltips show it, so it is not kept
        public Item.Properties m_41497_(Rarity rarity) {
            return this;
        }
    }
}
