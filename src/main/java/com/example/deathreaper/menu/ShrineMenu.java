/*
 * Container menu for a shrine: one offering slot, then 27 main inventory slots and 9 hotbar slots,
 * plus two synced integers for the offering's worth and favour. Each change to the offering
 * container reaches m_6199_, which calls refreshWorth; on the server this recomputes both values
 * from the owner's god and broadcasts them, while the client only reads them. Pressing button 0 on
 * the server recomputes the worth with Offering.worth, clears the slot and grants faith tied to
 * obeliskPos. On close, the offering container is passed to m_150411_.
 */
package com.example.deathreaper.menu;

import com.example.deathreaper.god.God;
import com.example.deathreaper.god.GodData;
import com.example.deathreaper.god.GodManager;
import com.example.deathreaper.god.Offering;
import com.example.deathreaper.obelisk.ObeliskStructure;
import com.example.deathreaper.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Shrine interaction: a single offering slot plus a sacrifice button (button
 * id {@link #BUTTON_SACRIFICE}). The shrine position is kept in
 * {@link #obeliskPos}, and the offering's computed worth and favour are synced
 * through the {@link ContainerData} so the client screen can show them without
 * evaluating god state. Worth is recomputed on the server when the sacrifice
 * button is pressed.
 */
public class ShrineMenu extends AbstractContainerMenu {

    public static final int BUTTON_SACRIFICE = 0;

    /**
     * Indices into data; DATA_SIZE must cover both, since both constructors size or read data by
     * it.
     */
    public static final int DATA_WORTH = 0;
    public static final int DATA_FAVOURED = 1;
    public static final int DATA_SIZE = 2;

    private static final int SLOT_X = 18;
    private static final int SLOT_Y = 166;
    private static final int INVENTORY_X = 57;
    private static final int INVENTORY_Y = 198;
    /**
     * The hotbar sits 60 pixels below the top of the main grid: three 18-pixel rows plus a 6-pixel
     * gap.
     */
    private static final int HOTBAR_Y = INVENTORY_Y + 60;

    /**
     * Overrides m_6596_ so each change in the slot reaches this menu's m_6199_ and therefore
     * refreshWorth.
     */
    private final Container offering = new SimpleContainer(1) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            ShrineMenu.this.m_6199_(this);
        }
    };

    private final ContainerLevelAccess access;
    private final ContainerData data;
    private final BlockPos obeliskPos;
    private final Player owner;

    /** Client-side constructor used by the menu factory. */
    public ShrineMenu(int containerId, Inventory playerInventory, BlockPos obeliskPos) {
        // The client builds the menu with ContainerLevelAccess.f_39287_ and its own
        // SimpleContainerData, whose values arrive by sync from the server.
        this(containerId, playerInventory, ContainerLevelAccess.f_39287_, obeliskPos, new SimpleContainerData(DATA_SIZE));
    }

    /** Server-side constructor. */
    public ShrineMenu(int containerId, Inventory playerInventory, ContainerLevelAccess access, BlockPos obeliskPos,
            ContainerData data) {
        super(ModMenus.SHRINE.get(), containerId);
        this.owner = playerInventory.f_35978_;
        this.access = access;
        this.obeliskPos = obeliskPos;
        this.data = data;

        // Slot order fixes the indices: 0 is the offering, 1 to 27 are the main inventory and 28
        // to 36 the hotbar; m_7648_ relies on index 0 being the offering.
        m_38897_(new Slot(offering, 0, SLOT_X, SLOT_Y));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // col + row * 9 + 9 skips the nine hotbar indices, e.g. row 1, col 2 maps to
                // inventory index 20.
                m_38897_(new Slot(playerInventory, col + row * 9 + 9,
                        INVENTORY_X + col * 18, INVENTORY_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(playerInventory, col, INVENTORY_X + col * 18, HOTBAR_Y));
        }

        m_38884_(data);
    }

    /** The shrine this menu prays at. */
    public BlockPos obeliskPos() {
        return obeliskPos;
    }

    public int offeringWorth() {
        return data.m_6413_(DATA_WORTH);
    }

    public boolean offeringFavoured() {
        return data.m_6413_(DATA_FAVOURED) != 0;
    }

    public ItemStack offeringStack() {
        return offering.m_8020_(0);
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        refreshWorth();
    }

    /** Recompute the offering's worth/favour from the server state and sync it to the client. */
    private void refreshWorth() {
        // The client has nothing to compute; it shows the values the server syncs.
        if (owner.m_9236_().f_46443_) {
            return;
        }
        God god = GodData.getGod(owner);
        ItemStack stack = offering.m_8020_(0);
        data.m_8050_(DATA_WORTH, Offering.displayWorth(god, stack));
        // Favour is 1 only when a god exists and the stack is favoured, while displayWorth is
        // asked even when god is null.
        data.m_8050_(DATA_FAVOURED, god != null && Offering.isFavoured(god, stack) ? 1 : 0);
        m_38946_();
    }

    @Override
    public boolean m_6366_(Player player, int buttonId) {
        // Only button 0 pressed by a ServerPlayer is handled; every other id or player returns
        // false.
        if (buttonId != BUTTON_SACRIFICE || !(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }
        // Server derives the god and the item's value — never trust client-sent data.
        God god = GodData.getGod(player);
        ItemStack stack = offering.m_8020_(0);
        if (god == null || stack.m_41619_()) {
            return false;
        }
        // The worth is recomputed with Offering.worth rather than taken from the synced display
        // value; a non-positive result leaves the stack in the slot.
        double worth = Offering.worth(god, stack);
        if (worth <= 0) {
            return false;
        }
        // Slot 0 is set empty whatever the stack count, before faith is granted; refreshWorth then
        // resets the synced values for the empty slot.
        offering.m_6836_(0, ItemStack.f_41583_);
        GodManager.grantFaith(serverPlayer, worth, obeliskPos);
        refreshWorth();
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack result = stack.m_41777_();

        // Shift-click from the offering moves into slots 1 to the end, tried in reverse order;
        // from any player slot it moves only into slot 0.
        if (index == 0) {
            if (!m_38903_(stack, 1, f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else if (!m_38903_(stack, 0, 1, false)) {
            return ItemStack.f_41583_;
        }

        // An emptied source slot is given an empty stack; otherwise m_6654_ is called on it.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid while the block at the access position passes ObeliskStructure.isObelisk and the
        // player's squared distance to its centre is at most 144, i.e. within 12 blocks; the
        // trailing true is the fallback passed to m_39299_.
        return access.m_39299_((level, pos) ->
                ObeliskStructure.isObelisk(level.m_8055_(pos))
                        && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 12.0 * 12.0,
                true);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // After the superclass close handling, the offering container goes to m_150411_ with the
        // player.
        m_150411_(player, offering);
    }
}
