// Stand-in for Minecraft 1.20.1, not the game: a menu's view of one container slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Works one container slot by fixed number; any stack may go in or out, up to 64 or the item's
 * limit.
 */
public class Slot {
    public final Container container;
    private final int slot;
    /** The slot's number in its menu. */
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public boolean m_8010_(Player player) {
        return true;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(slot);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public ItemStack m_6201_(int amount) {
        return container.removeItem(slot, amount);
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(64, stack.m_41741_());
    }

    public void m_6654_() {
        container.setChanged();
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }
}
