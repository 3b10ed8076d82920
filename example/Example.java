/*
 * Walks through the mod once and prints each step. It loads the mod and smiths an infused tool by
 * asking the loaded recipes directly. A sneaking player then opens the tool's storage and
 * shift-clicks 20 paper into it. open fires the right-click event and renders the client screen,
 * and stored lists the menu's real, non-empty storage slots. A second opening after closing shows
 * that the stored paper and the tool's damage carry over.
 */
import java.nio.file.Path;
import java.util.List;

import com.vellenia.storageinfuser.DisabledSlot;
import com.vellenia.storageinfuser.ModRegistry;
import com.vellenia.storageinfuser.StorageMenu;
import com.vellenia.storageinfuser.StorageScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The game's part around the mod, run once: loads it through the stand-in loader, then one player
 * infuses a diamond pickaxe with the iron crystal and uses its storage.
 */
public class Example {
    public static void main(String[] args) {
        ModLoader mod = ModLoader.load(Path.of(""));
        CreativeModeTab tab = ModRegistry.STORAGE_INFUSER_TAB.get();
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems());

        ServerPlayer player = new ServerPlayer(new Level(false));
        SimpleContainer smithingTable = new SimpleContainer(3);
        // Slot 0 takes the crystal as template, slot 1 the pickaxe as base and slot 2 the paper as
        // addition.
        smithingTable.m_6836_(0, ForgeRegistries.ITEMS.getValue(new ResourceLocation("storageinfuser:iron_crystal")).m_7968_());
        smithingTable.m_6836_(1, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:diamond_pickaxe"))));
        smithingTable.m_6836_(2, new ItemStack(Items.f_42516_));
        // orElseThrow ends the run with NoSuchElementException when no loaded recipe accepts these
        // three stacks.
        ItemStack tool = mod.recipes.stream().filter(recipe -> recipe.m_5818_(smithingTable, player.m_9236_())).findFirst()
                .orElseThrow().m_5874_(smithingTable, RegistryAccess.EMPTY);
        System.out.println("Smithing table gives " + tool);
        System.out.println("Its lore: " + ((StringTag) tool.m_41737_("display").getList("Lore").get(0)).value());

        // Index 0 is the main hand that open's MAIN_HAND right-click uses, and index 9 is the
        // first main-inventory slot above the hotbar.
        player.m_150109_().f_35974_.set(0, tool);
        player.m_150109_().f_35974_.set(9, new ItemStack(Items.f_42516_, 20));
        player.setShiftKeyDown(true);
        StorageMenu menu = open(player);
        // Storage slots come first in the menu, so rows * 9 is the first player-inventory slot,
        // which maps to inventory index 9; the iron crystal's 12 slots take 2 rows, so here it is
        // slot 18.
        menu.clicked(menu.getRows() * 9, ClickType.QUICK_MOVE, player);
        System.out.println("Shift-clicked 20 paper from the inventory: storage holds " + stored(menu)
                + ", inventory slot 9 holds " + player.m_150109_().f_35974_.get(9));
        player.closeContainer();
        open(player);
    }

    /** Sneak + right-click with the tool, then what the server menu and the client screen show. */
    private static StorageMenu open(ServerPlayer player) {
        // main set sneaking once and never clears it, so every call opens the storage rather than
        // using the tool.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
        // The cast fails if the click opened some other menu, as the ender crystal does with its
        // chest menu.
        StorageMenu menu = (StorageMenu) player.f_36096_;
        StorageScreen screen = (StorageScreen) NetworkHooks.client.screen();
        screen.init(427, 240);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        System.out.println("Opened \"" + screen.getTitle().getString() + "\" with " + menu.getRows() + " rows; the screen draws " + graphics.blits);
        System.out.println("Storage holds " + stored(menu) + "; tool damage " + player.m_21205_().m_41773_());
        return menu;
    }

    /** The stacks in the menu's storage slots, leaving out the disabled placeholders. */
    private static List<ItemStack> stored(StorageMenu menu) {
        return menu.f_38839_.subList(0, menu.getRows() * 9).stream().filter(slot -> !(slot instanceof DisabledSlot))
                .map(Slot::m_7993_).filter(stack -> !stack.m_41619_()).toList();
    }
}
