// Stand-in for Minecraft's net.minecraft.world.item.DiggerItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends TieredItem {
    // vanilla's needs_*_tool block tags (the same interned keys as BlockTags would hold)
    private static final TagKey<Block> NEEDS_DIAMOND_TOOL = blockTag("needs_diamond_tool");
    private static final TagKey<Block> NEEDS_IRON_TOOL = blockTag("needs_iron_tool");
    private static final TagKey<Block> NEEDS_STONE_TOOL = blockTag("needs_stone_tool");

    private final TagKey<Block> blocks;
    private final float attackDamage;

    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(tier, properties);
        this.blocks = blocks;
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    // getDestroySpeed: the tier's speed on the blocks this tool mines, else a bare hand's
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return state.m_204336_(blocks) ? m_43314_().m_6624_() : 1.0F;
    }

    // isCorrectToolForDrops: a block of this tool's kind, unless it needs a better tier
    @Override
    public boolean m_8096_(BlockState state) {
        int level = m_43314_().m_6604_();
        if (level < 3 && state.m_204336_(NEEDS_DIAMOND_TOOL)) {
            return false;
        }
        if (level < 2 && state.m_204336_(NEEDS_IRON_TOOL)) {
            return false;
        }
        if (level < 1 && state.m_204336_(NEEDS_STONE_TOOL)) {
            return false;
        }
        return state.m_204336_(blocks);
    }

    // mineBlock: a block that takes time to break wears the tool by one
    @Override
    public boolean m_7579_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) {
            stack.m_41622_(1, miner, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }

    // getAttackDamage
    public float m_40338_() {
        return attackDamage;
    }

    private static TagKey<Block> blockTag(String path) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", path));
    }
}
