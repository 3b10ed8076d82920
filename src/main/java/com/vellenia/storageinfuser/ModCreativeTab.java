/*
 * Registers one creative-mode tab for the mod through a deferred register. The tab is titled by a
 * translation key, uses the netherite crystal as its icon and lists the six storage crystals from
 * leather to netherite.
 */
package com.vellenia.storageinfuser;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTab {

    /**
     * The tab exists only once TABS is registered on the mod event bus, and the builder lambda
     * runs only at registration time.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, StorageInfuser.MODID);

    public static final RegistryObject<CreativeModeTab> STORAGE_INFUSER_TAB = TABS.register("storageinfuser_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.storageinfuser")) // Используем локализацию
                    .m_257737_(() -> new ItemStack(ModItems.NETHERITE_CRYSTAL.get())) // Используем иконку
                    .m_257501_((parameters, output) -> {
                        // Entries are appended in this order, so this list sets the order in which
                        // the crystals appear in the tab.
                        output.m_246326_(ModItems.LEATHER_CRYSTAL.get());
                        output.m_246326_(ModItems.IRON_CRYSTAL.get());
                        output.m_246326_(ModItems.GOLD_CRYSTAL.get());
                        output.m_246326_(ModItems.EMERALD_CRYSTAL.get());
                        output.m_246326_(ModItems.DIAMOND_CRYSTAL.get());
                        output.m_246326_(ModItems.NETHERITE_CRYSTAL.get());
                    })
                    .m_257652_());
}
