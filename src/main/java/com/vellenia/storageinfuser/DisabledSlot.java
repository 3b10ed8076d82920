/*
 * A placeholder menu slot backed by a zero-size container that always shows a fixed stack of the
 * disabled-slot item and answers false to both the stack and the player checks.
 */
package com.vellenia.storageinfuser;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class DisabledSlot extends Slot {
    /**
     * One instance is shared by every DisabledSlot; with zero slots it holds no items of its own.
     */
    private static final Container EMPTY_CONTAINER = new SimpleContainer(0);
    private final ItemStack disabledStack;

    public DisabledSlot(int index, int x, int y) {
        super(EMPTY_CONTAINER, index, x, y);
        this.disabledStack = new ItemStack(ModRegistry.DISABLED_SLOT_ITEM.get());
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_8010_(Player player) {
        return false;
    }

    @Override
    public ItemStack m_7993_() {
        return disabledStack.m_41777_();
    }

    @Override
    public void m_5852_(ItemStack stack) {
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return ItemStack.f_41583_;
    }
}
