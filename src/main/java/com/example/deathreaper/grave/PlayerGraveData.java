/*
 * Holds one grave's record: owner, death position, dimension text, slotted stacks, experience,
 * creation times, state, a pursuit flag and a death message. It writes that record to a
 * CompoundTag and reads it back. save writes the client subset first through saveClient and then
 * adds items, experience and the pursuit flag; load mirrors that by calling loadClient before
 * reading those three. The string setters and setExperience normalise their input (null becomes
 * empty text, a negative number becomes zero), while load takes values as the tag gives them.
 */
package com.example.deathreaper.grave;

import com.example.deathreaper.util.SlottedStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.item.ItemStack;

/**
 * Snapshot of a single grave's contents: owner, death location, the dropped
 * stacks (with their inventory slots), experience and state. Round trips
 * through NBT, either fully or in the reduced client form.
 */
public final class PlayerGraveData {

    /**
     * Tag keys shared by the save and load pairs; renaming one stops existing tags from reading
     * back into that field.
     */
    private static final String KEY_GRAVE_ID = "GraveId";
    private static final String KEY_OWNER_ID = "OwnerId";
    private static final String KEY_OWNER_NAME = "OwnerName";
    private static final String KEY_DEATH_POS = "DeathPos";
    private static final String KEY_DIMENSION = "Dimension";
    private static final String KEY_ITEMS = "Items";
    private static final String KEY_XP = "Experience";
    private static final String KEY_CREATED_EPOCH = "CreatedEpochMillis";
    private static final String KEY_CREATED_GAME_TIME = "CreatedGameTime";
    private static final String KEY_STATE = "State";
    private static final String KEY_PURSUIT_ON_LOOT = "PursuitOnLoot";
    private static final String KEY_DEATH_MESSAGE = "DeathMessage";

    /**
     * Each new record gets a random id; loadClient replaces it only when the m_128403_ check on
     * GraveId passes, so a tag failing that check keeps this random value.
     */
    private UUID graveId = UUID.randomUUID();
    /**
     * Null means no owner; isOwner then returns false for every candidate, and saveClient writes
     * no OwnerId entry.
     */
    private UUID ownerId;
    private String ownerName = "";
    private BlockPos deathPos = BlockPos.f_121853_;
    private String dimension = "";
    private final List<SlottedStack> items = new ArrayList<>();
    private int experience;
    /**
     * Wall-clock time taken when the object is built; load and loadClient overwrite it from the
     * tag.
     */
    private long createdEpochMillis = System.currentTimeMillis();
    private long createdGameTime;
    private GraveState state = GraveState.SEALED;
    private boolean pursuitOnLoot;
    private String deathMessage = "";

    public UUID getGraveId() {
        return graveId;
    }

    public void setGraveId(UUID graveId) {
        this.graveId = graveId;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(UUID ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName == null ? "" : ownerName;
    }

    public BlockPos getDeathPos() {
        return deathPos;
    }

    public void setDeathPos(BlockPos deathPos) {
        // Stores the result of m_7949_ on the argument rather than the argument itself; a null
        // position throws here.
        this.deathPos = deathPos.m_7949_();
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension == null ? "" : dimension;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        // Negative input clamps to zero, e.g. -5 stores 0.
        this.experience = Math.max(0, experience);
    }

    public long getCreatedEpochMillis() {
        return createdEpochMillis;
    }

    public void setCreatedEpochMillis(long createdEpochMillis) {
        this.createdEpochMillis = createdEpochMillis;
    }

    public long getCreatedGameTime() {
        return createdGameTime;
    }

    public void setCreatedGameTime(long createdGameTime) {
        this.createdGameTime = createdGameTime;
    }

    public GraveState getState() {
        return state;
    }

    public void setState(GraveState state) {
        this.state = state;
    }

    public boolean isPursuitOnLoot() {
        return pursuitOnLoot;
    }

    public void setPursuitOnLoot(boolean pursuitOnLoot) {
        this.pursuitOnLoot = pursuitOnLoot;
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    public void setDeathMessage(String deathMessage) {
        this.deathMessage = deathMessage == null ? "" : deathMessage;
    }

    /** Live backing list; changes to it change the grave. */
    public List<SlottedStack> getItems() {
        return items;
    }

    public List<SlottedStack> getItemsView() {
        // Read-only wrapper over the same list, so later changes to the grave show through it.
        return Collections.unmodifiableList(items);
    }

    public void setItems(List<SlottedStack> newItems) {
        // Clears first, so the new entries replace the old ones rather than merging; entries whose
        // stack reports m_41619_ are skipped.
        items.clear();
        for (SlottedStack entry : newItems) {
            if (!entry.stack().m_41619_()) {
                items.add(entry);
            }
        }
    }

    public void addItem(SlottedStack entry) {
        // Uses the same filter as setItems and load; duplicate entries are not checked.
        if (!entry.stack().m_41619_()) {
            items.add(entry);
        }
    }

    public boolean isEmpty() {
        // A grave with no item entries but 10 experience is not empty; both must be absent.
        return items.isEmpty() && experience <= 0;
    }

    public int getItemCount() {
        return items.size();
    }

    public boolean isOwner(UUID candidate) {
        return ownerId != null && ownerId.equals(candidate);
    }

    public void markPartiallyLooted() {
        // Leaves an empty grave's state unchanged, so calling this after the last item and all
        // experience are gone does not set PARTIALLY_LOOTED.
        if (!isEmpty()) {
            state = GraveState.PARTIALLY_LOOTED;
        }
    }

    /** Full server-side save. */
    public CompoundTag save(CompoundTag tag) {
        // Writes the shared fields first, so a full tag is a superset of the client tag and load
        // can reuse loadClient.
        saveClient(tag);
        ListTag itemList = new ListTag();
        for (SlottedStack entry : items) {
            itemList.add(entry.save());
        }
        tag.m_128365_(KEY_ITEMS, itemList);
        tag.m_128405_(KEY_XP, experience);
        tag.m_128379_(KEY_PURSUIT_ON_LOOT, pursuitOnLoot);
        return tag;
    }

    /** Reduced save used for client sync; leaves out items, experience and the pursuit flag. */
    public CompoundTag saveClient(CompoundTag tag) {
        tag.m_128362_(KEY_GRAVE_ID, graveId);
        if (ownerId != null) {
            tag.m_128362_(KEY_OWNER_ID, ownerId);
        }
        tag.m_128359_(KEY_OWNER_NAME, ownerName);
        tag.m_128365_(KEY_DEATH_POS, NbtUtils.m_129224_(deathPos));
        tag.m_128359_(KEY_DIMENSION, dimension);
        tag.m_128356_(KEY_CREATED_EPOCH, createdEpochMillis);
        tag.m_128356_(KEY_CREATED_GAME_TIME, createdGameTime);
        // Stored by enum name and read back through GraveState.byName.
        tag.m_128359_(KEY_STATE, state.name());
        tag.m_128359_(KEY_DEATH_MESSAGE, deathMessage);
        return tag;
    }

    /** Full server-side load. */
    public void load(CompoundTag tag) {
        loadClient(tag);
        // Clears first so loading into a used instance does not append to its old items; entries
        // whose stack reports m_41619_ are dropped.
        items.clear();
        // 10 = compound tag type
        ListTag itemList = tag.m_128437_(KEY_ITEMS, 10);
        for (int i = 0; i < itemList.size(); i++) {
            SlottedStack entry = SlottedStack.load(itemList.m_128728_(i));
            if (!entry.stack().m_41619_()) {
                items.add(entry);
            }
        }
        // Read directly rather than through setExperience, so a negative value in the tag is kept
        // as is.
        experience = tag.m_128451_(KEY_XP);
        pursuitOnLoot = tag.m_128471_(KEY_PURSUIT_ON_LOOT);
    }

    public void loadClient(CompoundTag tag) {
        if (tag.m_128403_(KEY_GRAVE_ID)) {
            graveId = tag.m_128342_(KEY_GRAVE_ID);
        }
        // OwnerId is optional here, matching saveClient, which omits it for a null owner.
        ownerId = tag.m_128403_(KEY_OWNER_ID) ? tag.m_128342_(KEY_OWNER_ID) : null;
        ownerName = tag.m_128461_(KEY_OWNER_NAME);
        deathPos = NbtUtils.m_129239_(tag.m_128469_(KEY_DEATH_POS));
        dimension = tag.m_128461_(KEY_DIMENSION);
        createdEpochMillis = tag.m_128454_(KEY_CREATED_EPOCH);
        createdGameTime = tag.m_128454_(KEY_CREATED_GAME_TIME);
        state = GraveState.byName(tag.m_128461_(KEY_STATE));
        deathMessage = tag.m_128461_(KEY_DEATH_MESSAGE);
    }

    /** Copies of every non-empty stack. */
    public List<ItemStack> copyStacks() {
        List<ItemStack> copies = new ArrayList<>(items.size());
        for (SlottedStack entry : items) {
            // Each kept stack goes through m_41777_ before it is added, so the returned list holds
            // separate objects from the grave's own list.
            if (!entry.stack().m_41619_()) {
                copies.add(entry.stack().m_41777_());
            }
        }
        return copies;
    }
}
