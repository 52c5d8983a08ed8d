// Stand-in for Minecraft's net.minecraft.world.item.SwordItem.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike the game's SwordItem, this stub does not override hurtEnemy (one wear per hit) or
 * getDestroySpeed (fast cobwebs).
 */
public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    // mineBlock: breaking a block that takes time wears a sword by two
    @Override
    public boolean m_7579_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (state.m_60800_(level, pos) != 0.0F) {
            stack.m_41622_(2, miner, entity -> entity.m_21190_(InteractionHand.MAIN_HAND));
        }
        return true;
    }

    // getDamage
    public float m_43299_() {
        return attackDamage;
    }
}
