/*
 * Checks what loading the mod registers: the crystal and disabled-slot items, the creative tab and
 * its contents, the storage menu with its client screen, the single smithing recipe and its
 * serializer, and the config defaults. A second test checks that a config file overrides only the
 * list it sets.
 */
package com.vellenia.storageinfuser;

import static com.vellenia.storageinfuser.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

class LoadingTest {
    @Test
    void loadingRegistersItemsTabMenuScreenRecipeAndConfig() {
        assertEquals("storageinfuser", MOD.modId);
        List<String> crystals = ModRegistry.CRYSTALS.stream().map(crystal -> "storageinfuser:" + crystal.id()).toList();
        crystals.forEach(id -> assertInstanceOf(StorageCrystalItem.class, item(id), id));
        assertInstanceOf(EnderCrystalItem.class, item("storageinfuser:ender_crystal"));
        assertNotNull(item("storageinfuser:disabled_slot_item"));

        CreativeModeTab tab = ModRegistry.STORAGE_INFUSER_TAB.get();
        assertEquals("Storage Infuser", tab.getDisplayName().getString());
        assertSame(item("storageinfuser:netherite_crystal"), tab.getIconItem().m_41720_());
        // The tab lists the crystals in the same order as CRYSTALS, compared through each item's
        // string form.
        assertEquals(crystals, tab.getDisplayItems().stream().map(stack -> stack.m_41720_().toString()).toList());

        assertSame(ModRegistry.STORAGE_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("storageinfuser:storage_menu")));
        ServerPlayer player = new ServerPlayer(new Level(false));
        // The menu is built from network data that holds the infused stack followed by 12, the
        // iron slot count.
        FriendlyByteBuf data = new FriendlyByteBuf().m_130055_(Game.infused("iron", "minecraft:iron_axe")).writeInt(12);
        StorageMenu menu = ModRegistry.STORAGE_MENU.get().create(1, player.m_150109_(), data);
        assertInstanceOf(StorageScreen.class, MenuScreens.create(menu, player.m_150109_(), Component.m_237113_("Storage Crystal")));

        assertSame(ModRegistry.STORAGE_SMITHING.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation("storageinfuser:storage_smithing")));
        // Exactly one recipe is loaded, which is why the other tests read it at index 0.
        assertEquals(1, MOD.recipes.size());
        assertInstanceOf(StorageSmithingRecipe.class, MOD.recipes.get(0));

        // The default list has 30 entries: 6 tiers times 5 tool kinds.
        assertEquals(30, StorageInfuserConfig.ALLOWED_TOOLS.get().size());
        assertEquals(List.of(), StorageInfuserConfig.BLACKLISTED_ITEMS.get());
    }

    @Test
    void aConfigFileSetsTheLists() throws Exception {
        // The file sets only blacklistedItems, so allowedTools keeps its 30 defaults.
        withConfig("blacklistedItems = [\"minecraft:paper\"]\n", () -> {
            assertEquals(List.of("minecraft:paper"), StorageInfuserConfig.BLACKLISTED_ITEMS.get());
            assertEquals(30, StorageInfuserConfig.ALLOWED_TOOLS.get().size());
        });
    }
}
