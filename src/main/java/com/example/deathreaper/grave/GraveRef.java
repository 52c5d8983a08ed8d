/*
 * An immutable record of one grave's id, owner, owner name, dimension, position and creation
 * times. save and load turn it to and from an NBT compound under fixed keys. GraveManager writes a
 * list of these and reads them back when the index loads.
 */
package com.example.deathreaper.grave;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/** Lightweight world-level grave reference used by the server index/cache. */
public record GraveRef(
        UUID graveId,
        UUID owner,
        String ownerName,
        ResourceKey<Level> dimension,
        BlockPos pos,
        long createdGameTime,
        long createdEpochMillis
) {
    /**
     * These keys define the saved format; renaming one stops existing saves from reading that
     * field.
     */
    private static final String KEY_GRAVE_ID = "GraveId";
    private static final String KEY_OWNER = "Owner";
    private static final String KEY_OWNER_NAME = "OwnerName";
    private static final String KEY_DIMENSION = "Dimension";
    private static final String KEY_POS = "Pos";
    private static final String KEY_GAME_TIME = "GameTime";
    private static final String KEY_EPOCH = "Epoch";

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_(KEY_GRAVE_ID, graveId);
        tag.m_128362_(KEY_OWNER, owner);
        tag.m_128359_(KEY_OWNER_NAME, ownerName);
        // The dimension is saved as its resource location text and turned back into a level key in
        // load.
        tag.m_128359_(KEY_DIMENSION, dimension.m_135782_().toString());
        tag.m_128365_(KEY_POS, NbtUtils.m_129224_(pos));
        tag.m_128356_(KEY_GAME_TIME, createdGameTime);
        tag.m_128356_(KEY_EPOCH, createdEpochMillis);
        return tag;
    }

    public static GraveRef load(CompoundTag tag) {
        ResourceLocation dimensionId = ResourceLocation.m_135820_(tag.m_128461_(KEY_DIMENSION));
        // If the saved dimension text does not parse, the key falls back to a fixed default
        // dimension from Level instead of failing.
        ResourceKey<Level> dimension = ResourceKey.m_135785_(
                Registries.f_256858_,
                dimensionId == null ? Level.f_46428_.m_135782_() : dimensionId
        );

        return new GraveRef(
                tag.m_128342_(KEY_GRAVE_ID),
                tag.m_128342_(KEY_OWNER),
                tag.m_128461_(KEY_OWNER_NAME),
                dimension,
                NbtUtils.m_129239_(tag.m_128469_(KEY_POS)),
                tag.m_128454_(KEY_GAME_TIME),
                tag.m_128454_(KEY_EPOCH)
        );
    }
}
