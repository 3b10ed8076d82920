// Stand-in for Forge 47, not Forge: a menu slot over one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike Forge, mayPickup and the max stack sizes are not overridden, so the vanilla Slot rules
 * apply.
 */
public class SlotItemHandler extends Slot {
    private final ItemStackHandler itemHandler;
    private final int slot;

    public SlotItemHandler(ItemStackHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
        this.slot = index;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(slot, stack);
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(slot);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        itemHandler.setStackInSlot(slot, stack);
        m_6654_();
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return itemHandler.extractItem(slot, amount, false);
    }
}
