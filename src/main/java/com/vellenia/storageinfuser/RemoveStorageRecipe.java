package com.vellenia.storageinfuser;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Anvil recipe that strips storage from a tool combined with the required right-hand item, allowed
 * only when storage is empty.
 */
public class RemoveStorageRecipe {

    /**
     * Shared static state, holding the last output and player for one anvil use at a time across
     * all players.
     */
    private static ItemStack lastProcessedOutput = null;
    private static Player lastPlayer = null;

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        Player player = event.getPlayer();  // Получаем текущего игрока

        // Проверяем, содержит ли левый предмет хранилище
        if (left.m_41783_() != null && left.m_41783_().m_128471_("HasStorage") && right.m_41720_() == Items.f_42613_) {

            // Проверяем, имеет ли левый предмет пустой инвентарь
            boolean isStorageEmpty = true;
            // A missing capability is treated as empty storage, so removal is then permitted.
            ItemStackHandler inventory = left.getCapability(ModCapabilities.STORAGE)
                    .map(StorageCapability::getInventory)
                    .orElse(null);

            if (inventory != null) {
                for (int i = 0; i < inventory.getSlots(); i++) {
                    if (!inventory.getStackInSlot(i).m_41619_()) {
                        isStorageEmpty = false;
                        break;
                    }
                }
            }

            // Если инвентарь не пустой, запрещаем операцию
            if (!isStorageEmpty) {
                // Cancelling here blocks the anvil result so stored items cannot be lost with the
                // tags.
                event.setCanceled(true);  // Отменяем событие
                return;  // Выходим, если рецепт не прошёл проверку
            }

            // Создаём новый предмет с удалёнными данными о хранилище
            ItemStack output = left.m_41777_();
            // Removing all three keys keeps CapabilityEvents from reattaching storage to the
            // result.
            output.m_41784_().m_128473_("HasStorage");
            output.m_41784_().m_128473_("StorageSlots");
            output.m_41784_().m_128473_("Storage");

            // Удаляем Lore
            if (output.m_41737_("display") != null) {
                output.m_41737_("display").m_128473_("Lore");
            }

            // Устанавливаем результат и стоимость
            event.setOutput(output);
            event.setCost(1);  // Стоимость в уровнях опыта
            event.setMaterialCost(1);  // Один предмет из правого слота

            // Remembered so that closing the anvil can clear the output's capability contents.
            lastProcessedOutput = output;  // Запоминаем результат
            lastPlayer = player;  // Запоминаем игрока
        }
    }

    /**
     * When the recorded player closes an anvil, empties the remembered output's storage and resets
     * the tracking state.
     */
    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        Player player = event.getEntity();

        // Проверяем, что наковальню закрыл тот же игрок
        if (lastProcessedOutput != null && player == lastPlayer && event.getContainer() instanceof AnvilMenu) {
            boolean resultTaken = true;

            // Ищем результат в инвентаре игрока
            for (ItemStack stack : player.m_150109_().f_35974_) {
                if (stack == lastProcessedOutput) {
                    resultTaken = true;
                    break;  // Если результат есть в инвентаре игрока
                }
            }

            if (resultTaken) {
                // Очищаем содержимое инвентаря полученного предмета
                lastProcessedOutput.getCapability(ModCapabilities.STORAGE).ifPresent(storage -> {
                    ItemStackHandler inventory = storage.getInventory();
                    for (int i = 0; i < inventory.getSlots(); i++) {
                        inventory.setStackInSlot(i, ItemStack.f_41583_);
                    }
                });

                // Сбрасываем данные
                lastProcessedOutput = null;
                lastPlayer = null;
            }
        }
    }
}
