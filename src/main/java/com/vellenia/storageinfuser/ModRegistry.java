/*
 * Declares each registry entry the mod adds through deferred registers and attaches them to the
 * mod event bus. The crystal tiers are listed once in CRYSTALS and turned into items in the same
 * order, so an index into CRYSTALS also indexes CRYSTAL_ITEMS. It also registers a placeholder
 * item, a creative tab listing the crystals, the storage menu type and a recipe serializer.
 */
package com.vellenia.storageinfuser;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRegistry {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, StorageInfuser.MODID);
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, StorageInfuser.MODID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, StorageInfuser.MODID);
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, StorageInfuser.MODID);

    /**
     * Order matters, because lookups pair each entry with CRYSTAL_ITEMS by index and the tab icon
     * takes the second-to-last item; slot counts should stay distinct, since the anvil conversion
     * takes the first entry that matches.
     */
    public static final List<CrystalConfig> CRYSTALS = List.of(
            new CrystalConfig("wooden_crystal", 1, "Wooden"),
            new CrystalConfig("leather_crystal", 3, "Leather"),
            new CrystalConfig("copper_crystal", 7, "Copper"),
            new CrystalConfig("iron_crystal", 12, "Iron"),
            new CrystalConfig("gold_crystal", 16, "Gold"),
            new CrystalConfig("emerald_crystal", 25, "Emerald"),
            new CrystalConfig("diamond_crystal", 37, "Diamond"),
            new CrystalConfig("amethyst_crystal", 45, "Amethyst"),
            new CrystalConfig("netherite_crystal", 54, "Netherite"),
            new CrystalConfig("ender_crystal", 27, "Ender")
    );

    public static final List<RegistryObject<Item>> CRYSTAL_ITEMS = CRYSTALS.stream()
            .map(config -> ITEMS.<Item>register(config.id, () -> config.id.equals("ender_crystal")
                    ? new EnderCrystalItem(new Item.Properties().m_41487_(4), config.slots, config.level)
                    : new StorageCrystalItem(new Item.Properties().m_41487_(4), config.slots, config.level)))
            .toList();

    public static final RegistryObject<Item> DISABLED_SLOT_ITEM = ITEMS.register("disabled_slot_item", () -> new Item(new Item.Properties()));

    public static final RegistryObject<CreativeModeTab> STORAGE_INFUSER_TAB = TABS.register("storageinfuser_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.storageinfuser"))
                    .m_257737_(() -> new ItemStack(CRYSTAL_ITEMS.get(CRYSTAL_ITEMS.size() - 2).get()))
                    .m_257501_((parameters, output) -> CRYSTAL_ITEMS.forEach(item -> output.m_246326_(item.get())))
                    .m_257652_());

    public static final RegistryObject<MenuType<StorageMenu>> STORAGE_MENU = MENUS.register("storage_menu",
            () -> IForgeMenuType.create((windowId, inv, data) -> {
                ItemStack tool = data.m_130267_();
                int slots = data.readInt();
                return new StorageMenu(windowId, inv, tool, slots, inv.f_35978_);
            }));

    public static final RegistryObject<RecipeSerializer<StorageSmithingRecipe>> STORAGE_SMITHING =
            SERIALIZERS.register("storage_smithing", () -> new StorageSmithingRecipe.Serializer());

    /**
     * Attaches all four deferred registers to the given bus; the entries declared above are
     * created only after this.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        TABS.register(eventBus);
        MENUS.register(eventBus);
        SERIALIZERS.register(eventBus);
    }

    public record CrystalConfig(String id, int slots, String level) {}
}
