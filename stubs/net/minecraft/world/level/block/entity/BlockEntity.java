// Stand-in for Minecraft's net.minecraft.world.level.block.entity.BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    // level: set when the level takes the block entity in
    @Nullable
    protected Level f_58857_;
    // worldPosition
    protected final BlockPos f_58858_;
    private BlockState blockState;
    private boolean removed;
    // times setChanged was called; the stand-in has no chunks to mark dirty
    private int changes;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
    }

    // getType
    public BlockEntityType<?> m_58903_() {
        return type;
    }

    // setLevel
    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    // getBlockPos
    public BlockPos m_58899_() {
        return f_58858_;
    }

    // getBlockState
    public BlockState m_58900_() {
        return blockState;
    }

    // setBlockState: the level's state at this position changed, the block staying the same
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    // setChanged: the data changed and needs saving
    public void m_6596_() {
        changes++;
    }

    // isRemoved
    public boolean m_58901_() {
        return removed;
    }

    // setRemoved
    public void m_7651_() {
        this.removed = true;
    }

    // load
    public void m_142466_(CompoundTag tag) {
    }

    // saveAdditional: writes this block entity's own data
    protected void m_183515_(CompoundTag tag) {
    }

    // saveWithoutMetadata: the data without id and position
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    // getUpdateTag: the data sent to clients when the chunk is sent
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    // getUpdatePacket: the packet sent on a block update, or null for none
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return null;
    }

    // Forge: reads the update tag on the client
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    // Forge: reads an update packet on the client
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) {
            m_142466_(tag);
        }
    }

    // Forge: the box outside which the block entity is not drawn
    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_);
    }
}
