// Stand-in for Minecraft's net.minecraft.world.level.Explosion.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final BlockInteraction blockInteraction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius,
                     BlockInteraction blockInteraction) {
        this.level = level;
        this.source = source;
        this.center = new Vec3(x, y, z);
        this.radius = radius;
        this.blockInteraction = blockInteraction;
    }

    // explode: picks the blocks the blast is strong enough for and hurts the entities near it
    public void m_46061_() {
        // The game casts rays of random strength from the centre, and each block a ray crosses
        // weakens it. This stub tests each block of the cube alone with a fixed power, so results
        // never vary and nearer blocks shield nothing.
        int r = (int) Math.ceil(radius);
        BlockPos middle = BlockPos.m_274446_(center);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = middle.m_7918_(dx, dy, dz);
                    double distance = Math.sqrt(Vec3.m_82512_(pos).m_82557_(center));
                    BlockState state = level.m_8055_(pos);
                    float power = radius * 1.3F * (float) (1.0 - distance / radius);
                    if (!state.m_60795_() && distance <= radius
                            && (state.m_60734_().properties().explosionResistance() + 0.3F) * 0.3F < power) {
                        toBlow.add(pos);
                    }
                }
            }
        }
        double reach = radius * 2.0;
        ResourceKey<DamageType> type = ResourceKey.m_135785_(Registries.f_268580_,
                new ResourceLocation("minecraft", "explosion"));
        DamageSource damage = level.m_269111_().source(type, source, source);
        for (Entity entity : level.m_6249_(source, new AABB(middle).m_82400_(reach), e -> true)) {
            double distance = Math.sqrt(entity.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_));
            if (distance <= reach) {
                double impact = 1.0 - distance / reach;
                // Unlike the game, damage here ignores how much of the entity the blast can reach
                // and applies no knockback.
                entity.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            }
        }
    }

    // finalizeExplosion: the picked blocks drop and go (Forge: through onBlockExploded)
    public void m_46075_(boolean spawnParticles) {
        if (blockInteraction == BlockInteraction.KEEP || level.f_46443_) {
            return;
        }
        for (BlockPos pos : toBlow) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_()) {
                continue;
            }
            Block.m_49881_(state, level, pos, level.m_7702_(pos), source, ItemStack.f_41583_);
            state.m_60734_().onBlockExploded(state, level, pos, this);
        }
    }

    public enum BlockInteraction {
        KEEP,
        DESTROY,
    }
}
