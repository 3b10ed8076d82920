// Stand-in for Minecraft 1.20.1, not the game: rows of nine slots over a container, then the
// player's 36.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        this.rows = rows;
        for (int i = 0; i < rows * 9; i++) {
            m_38897_(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        for (int i = 0; i < 36; i++) {
            m_38897_(new Slot(playerInventory, (i + 9) % 36, 8 + i % 9 * 18, 32 + (rows + i / 9) * 18));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved = index < rows * 9 ? m_38903_(stack, rows * 9, f_38839_.size(), true) : m_38903_(stack, 0, rows * 9, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        }
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Always true in this stub, while Minecraft asks the container whether the player may
        // still use it.
        return true;
    }
}
