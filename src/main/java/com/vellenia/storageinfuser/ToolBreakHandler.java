/*
 * When a player's item is destroyed, drops its stored contents at the player's position and
 * removes the storage tags from the destroyed stack. This runs only on the server, and only for
 * stacks flagged HasStorage that still expose the storage capability.
 */
package com.vellenia.storageinfuser;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.items.ItemStackHandler;

public class ToolBreakHandler {

    @SubscribeEvent
    public static void onToolBreak(PlayerDestroyItemEvent event) {
        ItemStack tool = event.getOriginal();

        // Проверка на наличие маркера HasStorage
        if (tool.m_41784_().m_128471_("HasStorage")) {
            tool.getCapability(ModCapabilities.STORAGE).ifPresent(storage -> {
                ItemStackHandler inventory = storage.getInventory();
                Player player = event.getEntity();

                // Drops happen only when the world is not client-side, so each stored item is
                // spawned once.
                if (player != null && !player.m_9236_().f_46443_) {
                    // Выбрасываем содержимое инвентаря рядом с игроком
                    for (int i = 0; i < inventory.getSlots(); i++) {
                        ItemStack item = inventory.getStackInSlot(i);
                        if (!item.m_41619_()) {
                            // A copy of the stored stack is spawned, so the entity does not share
                            // the instance held in the slot that is cleared next.
                            player.m_9236_().m_7967_(
                                    new ItemEntity(
                                            player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), item.m_41777_()
                                    )
                            );
                            inventory.setStackInSlot(i, ItemStack.f_41583_);
                        }
                    }

                    // Удаляем NBT-данные хранилища и маркер
                    tool.m_41784_().m_128473_("Storage");
                    // With HasStorage removed, CapabilityEvents no longer attaches or restores a
                    // storage for this stack.
                    tool.m_41784_().m_128473_("HasStorage");
                    tool.m_41784_().m_128473_("StorageSlots");
                }
            });
        }
    }
}
