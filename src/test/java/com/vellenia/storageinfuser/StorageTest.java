/*
 * Checks an infused tool's storage as opened through the right-click event: which clicks open it,
 * what each opening costs, the ender crystal's chest, refused items, shift-click moves, disabled
 * slots, persistence and the screen layout. Menus list rows × 9 storage slots first and the 36
 * player slots after. The first player slot is therefore 9 for one row, 18 for two and 27 for
 * three, and it maps to inventory index 9.
 */
package com.vellenia.storageinfuser;

import static com.vellenia.storageinfuser.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkHooks;

class StorageTest {
    /**
     * Sneaks and right-clicks, then casts the open container; the cast fails when the click opened
     * something else.
     */
    private static StorageMenu open(ServerPlayer player) {
        use(player, true);
        return (StorageMenu) player.f_36096_;
    }

    @Test
    void sneakRightClickOpensTheStorageMenuAndScreen() {
        StorageMenu menu = open(holding(infused("emerald", "minecraft:iron_pickaxe")));

        assertEquals(3, menu.getRows());
        // Emerald gives 3 rows; slot 24 is a real storage slot and 25 is a disabled placeholder
        // showing the disabled-slot item.
        assertEquals(27 + 36, menu.f_38839_.size());
        assertFalse(menu.f_38839_.get(24) instanceof DisabledSlot);
        DisabledSlot disabled = assertInstanceOf(DisabledSlot.class, menu.f_38839_.get(25));
        assertSame(item("storageinfuser:disabled_slot_item"), disabled.m_7993_().m_41720_());
        StorageScreen screen = assertInstanceOf(StorageScreen.class, NetworkHooks.client.screen());
        assertEquals(3, assertInstanceOf(StorageMenu.class, screen.getMenu()).getRows());
        assertEquals("Storage Crystal", screen.getTitle().getString());
    }

    @Test
    void eachOpeningCostsDurabilityAndOnlySneakingOpensAStorageTool() {
        ItemStack tool = infused("emerald", "minecraft:diamond_pickaxe");
        ServerPlayer player = holding(tool);
        // Without sneaking nothing opens and no damage is taken; with sneaking, the emerald
        // opening costs 17.
        use(player, false);
        assertNull(player.f_36096_);
        assertEquals(0, tool.m_41773_());
        use(player, true);
        assertEquals(17, tool.m_41773_());

        // A plain tool opens nothing even when sneaking.
        ServerPlayer plain = holding(stack("minecraft:diamond_pickaxe"));
        use(plain, true);
        assertNull(plain.f_36096_);
    }

    @Test
    void anOpeningThatWouldBreakTheToolBreaksItAndDropsItsStorage() {
        ItemStack tool = infused("iron", "minecraft:golden_axe");
        storage(tool).setStackInSlot(4, new ItemStack(Items.f_42516_, 9));
        // Damage 27 leaves 5 of the golden axe's 32 points, too few for an opening, so the tool
        // breaks instead, no menu opens and the 9 stored paper drop.
        tool.m_41784_().m_128405_("Damage", 27);
        ServerPlayer player = holding(tool);

        use(player, true);

        assertTrue(tool.m_41619_());
        assertNull(player.f_36096_);
        assertEquals(9, ((ItemEntity) player.m_9236_().entities.get(0)).getItem().m_41613_());
    }

    @Test
    void theEnderCrystalOpensThePlayersEnderChest() {
        ServerPlayer player = holding(infused("ender", "minecraft:netherite_sword"));
        use(player, true);

        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.f_36096_);
        assertSame(MenuType.f_39959_, menu.getType());
        assertEquals("container.enderchest", NetworkHooks.client.title().getString());
        // Three paper placed on menu slot 4 land in ender chest slot 4, so the menu works on the
        // chest itself.
        menu.setCarried(new ItemStack(Items.f_42516_, 3));
        menu.clicked(4, ClickType.PICKUP, player);
        assertEquals(3, player.m_36327_().m_8020_(4).m_41613_());
    }

    @Test
    void storageRefusesStorageToolsAndBlacklistedItemsByClickAndShiftClick() throws Exception {
        withConfig("blacklistedItems = [\"minecraft:ender_pearl\"]\n", () -> {
            // Each refused stack is tried by a shift-click from menu slot 9, the first player slot
            // for leather's single row, and by a click with a carried copy; storage slot 0 stays
            // empty and index 9 keeps the same instance.
            for (ItemStack refused : List.of(infused("wooden", "minecraft:stone_axe"), new ItemStack(Items.f_42584_, 4))) {
                ItemStack tool = infused("leather", "minecraft:stone_pickaxe");
                ServerPlayer player = holding(tool);
                player.m_150109_().f_35974_.set(9, refused);
                StorageMenu menu = open(player);
                menu.clicked(9, ClickType.QUICK_MOVE, player);
                menu.setCarried(refused.m_41777_());
                menu.clicked(0, ClickType.PICKUP, player);
                assertTrue(storage(tool).getStackInSlot(0).m_41619_());
                assertSame(refused, player.m_150109_().f_35974_.get(9));
            }
        });
    }

    @Test
    void shiftClickMergesIntoStorageFirstMovesBackAndStopsWhenStorageIsFull() {
        ItemStack tool = infused("leather", "minecraft:wooden_hoe");
        ServerPlayer player = holding(tool);
        player.m_150109_().f_35974_.set(9, new ItemStack(Items.f_42516_, 20));
        StorageMenu menu = open(player);
        menu.setCarried(new ItemStack(Items.f_42516_, 50));
        // Placing 50 carried paper in storage slot 2 sets up the merge.
        menu.clicked(2, ClickType.PICKUP, player);

        // Shift-clicking 20 paper first tops slot 2 up from 50 to 64, then puts the other 6 in the
        // first empty slot, 0, leaving slot 1 empty; neither stack gains a tag.
        menu.clicked(9, ClickType.QUICK_MOVE, player);
        assertEquals(List.of(6, 0, 64), List.of(storage(tool).getStackInSlot(0).m_41613_(), storage(tool).getStackInSlot(1).m_41613_(), storage(tool).getStackInSlot(2).m_41613_()));
        assertNull(storage(tool).getStackInSlot(0).m_41783_());
        assertNull(storage(tool).getStackInSlot(2).m_41783_());

        // The 6 paper moved back land in inventory index 8, the last menu slot, so the move back
        // fills player slots from the end.
        menu.clicked(0, ClickType.QUICK_MOVE, player);
        assertTrue(storage(tool).getStackInSlot(0).m_41619_());
        assertEquals(6, player.m_150109_().f_35974_.get(8).m_41613_());

        // With slots 0 to 2 full of other items, the 5 ender pearls find no place and stay at
        // index 9.
        storage(tool).setStackInSlot(0, new ItemStack(Items.f_42613_, 64));
        storage(tool).setStackInSlot(1, new ItemStack(Items.f_42613_, 64));
        player.m_150109_().f_35974_.set(9, new ItemStack(Items.f_42584_, 5));
        menu.clicked(9, ClickType.QUICK_MOVE, player);
        assertEquals(5, player.m_150109_().f_35974_.get(9).m_41613_());
    }

    @Test
    void disabledSlotsCanBeNeitherFilledNorTakenAndTheMenuLastsWhileTheToolIsHeld() {
        ItemStack tool = infused("leather", "minecraft:iron_shovel");
        ServerPlayer player = holding(tool);
        StorageMenu menu = open(player);
        menu.setCarried(new ItemStack(Items.f_42516_, 3));
        // A disabled slot neither takes the 3 carried paper nor gives up its placeholder to a
        // click or a shift-click.
        menu.clicked(5, ClickType.PICKUP, player);
        assertEquals(3, menu.getCarried().m_41613_());
        menu.setCarried(ItemStack.f_41583_);
        menu.clicked(5, ClickType.PICKUP, player);
        menu.clicked(5, ClickType.QUICK_MOVE, player);
        assertTrue(menu.getCarried().m_41619_());
        assertTrue(player.m_150109_().f_35974_.stream().noneMatch(stack -> stack.m_41720_() == item("storageinfuser:disabled_slot_item")));

        // The menu stays valid when the same stack instance moves to the offhand, and stops being
        // valid when only an equal copy is held.
        assertTrue(menu.m_6875_(player));
        player.m_150109_().offhand.set(0, tool);
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        assertTrue(menu.m_6875_(player));
        player.m_150109_().offhand.set(0, tool.m_41777_());
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void storedItemsAreThereAtTheNextOpeningAndStayWithCopies() {
        ItemStack tool = infused("iron", "minecraft:diamond_axe");
        ServerPlayer player = holding(tool);
        player.m_150109_().f_35974_.set(9, new ItemStack(Items.f_42516_, 20));
        open(player).clicked(18, ClickType.QUICK_MOVE, player);
        player.closeContainer();

        // The 20 paper are in menu slot 0 at the next opening, and a copy of the tool has them
        // too, since the storage lives in the stack's tag.
        assertEquals(20, open(player).f_38839_.get(0).m_7993_().m_41613_());
        assertEquals(20, storage(tool.m_41777_()).getStackInSlot(0).m_41613_());
    }

    @Test
    void theScreenDrawsTheChestTextureInTwoPiecesSizedByItsRows() throws Exception {
        StorageMenu menu = open(holding(infused("emerald", "minecraft:iron_sword")));
        StorageScreen screen = (StorageScreen) NetworkHooks.client.screen();
        screen.init(400, 300);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);

        ResourceLocation texture = new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");
        // For 3 rows the screen is 176 by 168, so at 400 by 300 it is placed at (112, 66).
        int x = (400 - 176) / 2;
        int y = (300 - 168) / 2;
        // The upper piece, 71 high, comes from the top of the texture; the lower piece, 96 high,
        // is cut from texture row 126 and drawn straight below it.
        assertEquals(List.of(new GuiGraphics.Blit(texture, x, y, 0, 0, 176, 71), new GuiGraphics.Blit(texture, x, y + 71, 0, 126, 176, 96)), graphics.blits);
        Field inventoryLabelY = AbstractContainerScreen.class.getDeclaredField("f_97731_");
        inventoryLabelY.setAccessible(true);
        // The inventory label sits 94 above the bottom edge, at 74.
        assertEquals(168 - 94, inventoryLabelY.getInt(screen));
        // The first inventory row and the hotbar sit on the slot frames of the lower piece, drawn from 71.
        assertEquals(List.of(71 + 14, 71 + 72), List.of(menu.f_38839_.get(27).y, menu.f_38839_.get(54).y));
    }
}
