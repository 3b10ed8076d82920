/*
 * Crystal item holding a fixed slot count and tier label; its default stack carries HasStorage
 * false and StorageSlots set to that count, the values the anvil and capability code read.
 */
package com.vellenia.storageinfuser;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StorageCrystalItem extends Item {
    private final int slots;
    private final String level;

    public StorageCrystalItem(Properties properties, int slots, String level) {
        super(properties);
        this.slots = slots;
        this.level = level;
    }

    public int getSlots() {
        return slots;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public ItemStack m_7968_() {
        ItemStack stack = super.m_7968_();
        // HasStorage false keeps onAttachCapabilities from giving the crystal itself a store.
        stack.m_41784_().m_128379_("HasStorage", false);
        stack.m_41784_().m_128405_("StorageSlots", slots);
        return stack;
    }
}
