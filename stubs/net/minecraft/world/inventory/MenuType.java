// Stand-in for Minecraft 1.20.1 and Forge, not the game: a kind of menu and the factory that
// builds it on the client from the server's extra data.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    /** The three-row chest, over a client-side container. */
    public static final MenuType<ChestMenu> f_39959_ = new MenuType<>((id, inventory, data) ->
            new ChestMenu(MenuType.f_39959_, id, inventory, new SimpleContainer(27), 3));
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf data) {
        return factory.create(containerId, inventory, data);
    }
}
