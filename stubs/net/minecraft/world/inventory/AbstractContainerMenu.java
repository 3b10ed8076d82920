// Stand-in for Minecraft 1.20.1, not the game: a menu's slots, the stack its player carries,
// and the plain and shift clicks that move stacks between them.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Sends changed slots to the client; the stand-in has no client connection. */
    public void m_38946_() {
    }

    /**
     * Merges stack into like stacks in [start, end), then puts the rest into the first empty slot
     * that takes it, walking backwards when reverse; true when anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                int limit = slot.getMaxStackSize(stack);
                if (pass == 0 && !there.m_41619_() && ItemStack.m_150942_(stack, there) && there.m_41613_() < limit) {
                    int amount = Math.min(limit - there.m_41613_(), stack.m_41613_());
                    there.m_41764_(there.m_41613_() + amount);
                    stack.m_41764_(stack.m_41613_() - amount);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && there.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.split(limit));
                    return true;
                }
            }
        }
        return moved;
    }

    /**
     * QUICK_MOVE is a shift-click: quickMoveStack until it moves nothing or the slot holds another
     * item. PICKUP puts the carried stack into the slot, or picks the slot's stack up.
     */
    public void clicked(int slotId, ClickType type, Player player) {
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            if (slot.m_8010_(player)) {
                ItemStack moved = m_7648_(player, slotId);
                while (!moved.m_41619_() && moved.m_41720_() == slot.m_7993_().m_41720_()) {
                    moved = m_7648_(player, slotId);
                }
            }
        } else if (carried.m_41619_()) {
            if (slot.m_6657_() && slot.m_8010_(player)) {
                carried = slot.m_6201_(slot.m_7993_().m_41613_());
                slot.m_142406_(player, carried);
            }
        } else if (slot.m_5857_(carried)) {
            ItemStack there = slot.m_7993_();
            int amount = Math.min(carried.m_41613_(), slot.getMaxStackSize(carried) - there.m_41613_());
            if (there.m_41619_()) {
                slot.m_5852_(carried.split(amount));
            } else if (ItemStack.m_150942_(carried, there) && amount > 0) {
                there.m_41764_(there.m_41613_() + amount);
                carried.m_41764_(carried.m_41613_() - amount);
                slot.m_5852_(there);
            }
        }
    }
}
