/*
 * Handles crouching right-clicks with an item that has the storage capability, and acts only on
 * the server. If the durability cost would break the item, it breaks it and drops the stored
 * contents at the player's position. Otherwise it opens the item's storage menu and then charges
 * the cost. The cost is looked up from the slot count, so larger crystal tiers wear the tool
 * faster.
 */
package com.vellenia.storageinfuser;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

public class ModEvents {

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();

        // Проверяем, находится ли игрок в состоянии Shift (приседании)
        if (player.m_6047_()) {
            ItemStack stack = event.getItemStack();

            stack.getCapability(ModCapabilities.STORAGE).ifPresent(storage -> {

                // Only the server-side call proceeds, so the menu opens and damage is charged once
                // per click.
                if (player instanceof ServerPlayer serverPlayer) {
                    int itemStorageSlots = storage.getSlots();
                    int durabilityLoss = getDurabilityLoss(itemStorageSlots);

                    // Проверяем, сколько прочности останется после потери
                    if (stack.m_41773_() + durabilityLoss >= stack.m_41776_()) {
                        // Ломаем инструмент и при поломке выбрасываем содержимое хранилища рядом с игроком
                        stack.m_41622_(durabilityLoss, serverPlayer, p -> {
                            p.m_21190_(event.getHand());

                            // Each non-empty slot becomes an item entity at the player's position
                            // and is then cleared, so the contents do not also stay in the
                            // storage.
                            ItemStackHandler inventory = storage.getInventory();
                            for (int i = 0; i < inventory.getSlots(); i++) {
                                ItemStack storedItem = inventory.getStackInSlot(i);
                                if (!storedItem.m_41619_()) {
                                    serverPlayer.m_9236_().m_7967_(
                                            new ItemEntity(serverPlayer.m_9236_(),
                                                    serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_(), storedItem));
                                    inventory.setStackInSlot(i, ItemStack.f_41583_);
                                }
                            }
                        });
                    } else {
                        // Открываем меню хранилища
                        NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                            @Override
                            public Component m_5446_() {
                                return Component.m_237113_("Storage Crystal");
                            }

                            @Override
                            public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                                return new StorageMenu(containerId, playerInventory, stack, itemStorageSlots, player);
                            }
                        }, buf -> {
                            // The client-side menu factory in ModMenus reads these values back in
                            // this same order: the stack first, then the slot count.
                            buf.m_130055_(stack);
                            buf.writeInt(itemStorageSlots);  // Записываем количество слотов
                        });

                        // Уменьшаем прочность
                        stack.m_41622_(durabilityLoss, serverPlayer, p -> p.m_21190_(event.getHand()));
                        player.f_36096_.m_38946_();
                    }
                }
            });
        }
    }

    /**
     * Maps each crystal tier's slot count (3, 8, 12, 18, 25, 36) to its per-use durability cost.
     * Any other count costs 0; for example, a 20-slot storage opens without wear.
     */
    private static int getDurabilityLoss(int slots) {
        // Возвращает потерю прочности в зависимости от количества слотов
        return switch (slots) {
            case 3 -> 1;
            case 8 -> 1;
            case 12 -> 2;
            case 18 -> 3;
            case 25 -> 3;
            case 36 -> 4;
            default -> 0;
        };
    }
}
