// Stand-in for Minecraft 1.20.1, not the game: the anvil's menu, only as the menu a player
// closes; the anvil's result comes from AnvilUpdateEvent.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnvilMenu extends AbstractContainerMenu {
    public AnvilMenu(int containerId) {
        super(null, containerId);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
