// Stand-in for Minecraft 1.20.1, not the game: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    default ItemStack removeItem(int slot, int amount) {
        return m_8020_(slot).split(amount);
    }

    default void setChanged() {
    }
}
