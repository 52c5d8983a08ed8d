// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AirBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** One block with one value for each of its properties; made once by the block's StateDefinition. */
public class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    // getBlock
    public Block m_60734_() {
        return owner;
    }

    // is(Block)
    public boolean m_60713_(Block block) {
        return owner == block;
    }

    // is(TagKey<Block>)
    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(owner);
    }

    // getProperties
    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }

    // hasProperty
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    // getValue
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException(this + " has no " + property);
        }
        return property.m_61709_().cast(value);
    }

    // setValue
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Comparable<?> old = values.get(property);
        if (old == null) {
            throw new IllegalArgumentException(owner + " has no " + property);
        }
        if (old.equals(value)) {
            return this;
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException(value + " is not a value of " + property);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return owner.m_49965_().stateFor(changed);
    }

    // isAir
    public boolean m_60795_() {
        return owner instanceof AirBlock;
    }

    // hasBlockEntity
    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    // canBeReplaced (by any placement)
    public boolean m_247087_() {
        return owner.properties().replaceable;
    }

    // getDestroySpeed: the block's hardness; negative means unbreakable
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return owner.properties().destroyTime;
    }

    // use: right click on the block
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    // getDestroyProgress
    public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
        return owner.m_5880_(this, player, level, pos);
    }

    // getLightEmission
    public int m_60791_() {
        return owner.properties().lightEmission.applyAsInt(this);
    }

    // canOcclude
    public boolean m_60815_() {
        return owner.properties().canOcclude;
    }

    // requiresCorrectToolForDrops
    public boolean m_60834_() {
        return owner.properties().requiresCorrectToolForDrops;
    }

    // getFluidState
    public FluidState m_60819_() {
        return owner.m_5888_(this);
    }

    // getShape
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return owner.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    // getCollisionShape
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return owner.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    // isFaceSturdy: the collision shape covers the whole face on that side
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return m_60812_(level, pos).coversFace(face);
    }

    // getPistonPushReaction
    public PushReaction m_60811_() {
        return owner.getPistonPushReaction(this);
    }

    // rotate
    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String valueName(Property<T> property, Comparable<?> value) {
        return property.m_6940_((T) value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(owner.toString());
        if (!values.isEmpty()) {
            sb.append('[');
            boolean first = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                sb.append(e.getKey().m_61708_()).append('=').append(valueName(e.getKey(), e.getValue()));
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
