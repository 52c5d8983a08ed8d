// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    // slots
    public final List<Slot> f_38839_ = new ArrayList<>();
    // containerId
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    // Stand-in only: the client copy of this menu that broadcastChanges keeps up to date.
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    // getType
    public MenuType<?> m_6772_() {
        if (menuType == null) {
            throw new UnsupportedOperationException("menu without a type");
        }
        return menuType;
    }

    // addSlot
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    // addDataSlots
    protected void m_38884_(ContainerData data) {
        dataSlots.add(data);
    }

    // setData: sets the data slot with this overall index
    public void m_7511_(int id, int value) {
        // Minecraft indexes its data list directly, so an id past the end throws there; here such
        // an id is silently ignored.
        int base = 0;
        for (ContainerData data : dataSlots) {
            if (id < base + data.m_6499_()) {
                data.m_8050_(id - base, value);
                return;
            }
            base += data.m_6499_();
        }
    }

    // slotsChanged
    public void m_6199_(Container container) {
        m_38946_();
    }

    // Stand-in only: links the client copy of this menu (set by whoever opens the screen).
    public void setRemote(AbstractContainerMenu clientCopy) {
        this.remote = clientCopy;
        m_38946_();
    }

    // broadcastChanges: copies slot contents and data values to the client copy, if any
    public void m_38946_() {
        // Minecraft sends changed slots and data to the client as packets through its
        // synchronizer; this stub writes them straight into the linked client menu instead.
        AbstractContainerMenu client = remote;
        if (client == null) {
            return;
        }
        for (int i = 0; i < f_38839_.size() && i < client.f_38839_.size(); i++) {
            ItemStack here = f_38839_.get(i).m_7993_();
            Slot there = client.f_38839_.get(i);
            if (!ItemStack.m_41728_(here, there.m_7993_())) {
                there.m_5852_(here.m_41777_());
            }
        }
        int id = 0;
        for (ContainerData data : dataSlots) {
            for (int j = 0; j < data.m_6499_(); j++) {
                client.m_7511_(id++, data.m_6413_(j));
            }
        }
    }

    // clickMenuButton
    public boolean m_6366_(Player player, int buttonId) {
        return false;
    }

    // quickMoveStack
    public abstract ItemStack m_7648_(Player player, int index);

    // stillValid
    public abstract boolean m_6875_(Player player);

    // clicked: PICKUP takes, places, merges or swaps with the carried stack (button 1 moves half / one);
    // QUICK_MOVE moves the slot's stack with quickMoveStack
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Any id outside the slot list does nothing here, while Minecraft drops the carried stack
        // on a PICKUP click at -999, outside the window.
        if (slotId < 0 || slotId >= f_38839_.size()) {
            return;
        }
        Slot slot = f_38839_.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) {
                moved = m_7648_(player, slotId);
            }
            return;
        }
        // Only PICKUP and QUICK_MOVE are handled, unlike Minecraft, which also swaps with the
        // hotbar, clones, throws, drags and collects all.
        if (clickType != ClickType.PICKUP) {
            return;
        }
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                int take = button == 0 ? inSlot.m_41613_() : (inSlot.m_41613_() + 1) / 2;
                carried = slot.m_6201_(take);
                slot.m_142406_(player, carried);
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_()) {
                int put = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried));
                slot.m_5852_(carried.m_41620_(put));
            } else if (ItemStack.m_150942_(inSlot, carried)) {
                int put = Math.min(button == 0 ? carried.m_41613_() : 1, slot.m_5866_(carried) - inSlot.m_41613_());
                if (put > 0) {
                    carried.m_41774_(put);
                    inSlot.m_41769_(put);
                    slot.m_6654_();
                }
            } else if (carried.m_41613_() <= slot.m_5866_(carried) && slot.m_8010_(player)) {
                ItemStack old = inSlot;
                slot.m_5852_(carried);
                carried = old;
            }
        }
        m_38946_();
    }

    // moveItemStackTo: merges the stack into slots [start, end), then fills empty ones; true if anything moved
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41753_()) {
            int i = reverse ? end - 1 : start;
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.m_150942_(stack, target)) {
                    int max = Math.min(slot.m_5866_(stack), stack.m_41741_());
                    int room = max - target.m_41613_();
                    if (room > 0) {
                        int put = Math.min(room, stack.m_41613_());
                        stack.m_41774_(put);
                        target.m_41769_(put);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int put = Math.min(stack.m_41613_(), slot.m_5866_(stack));
                    slot.m_5852_(stack.m_41620_(put));
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    // removed: the carried stack goes back to the player
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            giveBack(player, carried);
            carried = ItemStack.f_41583_;
        }
    }

    // clearContainer: every stack in the container goes back to the player (dropped if it does not fit)
    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8016_(i);
            if (!stack.m_41619_()) {
                giveBack(player, stack);
            }
        }
    }

    private static void giveBack(Player player, ItemStack stack) {
        if (!player.m_150109_().m_36054_(stack) && !stack.m_41619_()) {
            player.m_36176_(stack, false);
        }
    }
}
