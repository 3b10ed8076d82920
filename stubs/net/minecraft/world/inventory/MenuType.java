// Stand-in for Minecraft 1.20.1 and Forge, not the game: a kind of menu and the factory that
// builds it on the client from the server's extra data.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private static final List<MenuType<ChestMenu>> GENERIC = new ArrayList<>();
    public static final MenuType<ChestMenu> f_39957_ = generic(1);
    public static final MenuType<ChestMenu> f_39958_ = generic(2);
    public static final MenuType<ChestMenu> f_39959_ = generic(3);
    public static final MenuType<ChestMenu> f_39960_ = generic(4);
    public static final MenuType<ChestMenu> f_39961_ = generic(5);
    public static final MenuType<ChestMenu> f_39962_ = generic(6);
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) {
        this.factory = factory;
    }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf data) {
        return factory.create(containerId, inventory, data);
    }

    /** A chest of the given rows over a client-side container. */
    private static MenuType<ChestMenu> generic(int rows) {
        MenuType<ChestMenu> type = new MenuType<>((id, inventory, data) ->
                new ChestMenu(GENERIC.get(rows - 1), id, inventory, new SimpleContainer(rows * 9), rows));
        GENERIC.add(type);
        return type;
    }
}
