/*
 * Ender variant of the storage crystal whose default stack also carries IsEnderCrystal set to
 * true, which the handlers read to choose ender-chest behaviour.
 */
package com.vellenia.storageinfuser;

import net.minecraft.world.item.ItemStack;

public class EnderCrystalItem extends StorageCrystalItem {
    public EnderCrystalItem(Properties properties, int slots, String level) {
        super(properties, slots, level);
    }

    @Override
    public ItemStack m_7968_() {
        ItemStack stack = super.m_7968_();
        stack.m_41784_().m_128379_("IsEnderCrystal", true);
        return stack;
    }
}
