/*
 * Attaches the item storage capability to item stacks as they are created. A stack gets one only
 * if its item's registry id is in the configured allowed-tools list and its tag carries a true
 * HasStorage flag. The slot count comes from the StorageSlots tag value. Any saved Storage
 * compound is loaded into the new capability before it is registered under the mod's storage key.
 */
package com.vellenia.storageinfuser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class CapabilityEvents {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
        ItemStack stack = event.getObject();

        // Проверяем, разрешен ли предмет и имеет ли инструмент маркер HasStorage
        if (!isAllowedTool(stack.m_41720_()) || stack.m_41783_() == null || !stack.m_41783_().m_128471_("HasStorage")) return;

        // Получаем количество слотов из NBT
        int slots = stack.m_41784_().m_128451_("StorageSlots");

        StorageCapability capability = new StorageCapability(slots, stack, null);

        // Загружаем данные из NBT, если они существуют
        if (stack.m_41783_() != null && stack.m_41783_().m_128441_("Storage")) {
            capability.deserializeNBT(stack.m_41783_().m_128469_("Storage"));
        }

        event.addCapability(new ResourceLocation(StorageInfuser.MODID, "storage"), capability);
    }

    /**
     * Matches the item's registry id in its full namespace:path text form, so config entries must
     * be written that way. An item with no registry id is rejected.
     */
    private static boolean isAllowedTool(Item item) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
        return itemId != null && StorageInfuserConfig.ALLOWED_TOOLS.get().contains(itemId.toString());
    }
}
