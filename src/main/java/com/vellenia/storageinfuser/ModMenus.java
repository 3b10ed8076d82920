/*
 * Registers the storage menu type. Its client-side factory rebuilds a StorageMenu from the item
 * stack and slot count that the server writes when it opens the screen.
 */
package com.vellenia.storageinfuser;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, StorageInfuser.MODID);

    public static final RegistryObject<MenuType<StorageMenu>> STORAGE_MENU =
            MENUS.register("storage_menu", () -> IForgeMenuType.create((windowId, inv, data) -> {
                // Чтение предмета и слотов из пакета
                ItemStack tool = data.m_130267_();
                // The read order must match the write order in ModEvents, stack then int; swapping
                // the two would misread the packet.
                int slots = data.readInt();
                return new StorageMenu(windowId, inv, tool, slots, inv.f_35978_); // Передача параметров в StorageMenu
            }));

    /**
     * Must be called with the mod event bus, or the menu type is never registered.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
