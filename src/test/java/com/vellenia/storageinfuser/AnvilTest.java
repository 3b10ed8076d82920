/*
 * Checks the mod's anvil and item-destruction handling by posting Forge events directly and
 * reading what the handlers leave behind. An empty infused tool with a fire charge gives the same
 * tool without its storage tags, and with an ender pearl gives its crystal back. A tool that holds
 * items gets a cancelled event or no output. Further tests cover the anvil's close handler, a tool
 * broken in use, and ender storage working on the player's ender chest.
 */
package com.vellenia.storageinfuser;

import static com.vellenia.storageinfuser.Game.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.items.ItemStackHandler;

class AnvilTest {
    private final ServerPlayer player = new ServerPlayer(new Level(false));

    /**
     * Each event starts with an empty name and a base cost of 0, so any cost or output a test
     * reads was set by the mod's handlers.
     */
    private AnvilUpdateEvent anvil(ItemStack left, Item right) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, new ItemStack(right), "", 0, player);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void aFireChargeTakesTheStorageOffAnEmptyTool() {
        ItemStack tool = infused("iron", "minecraft:iron_sword");
        AnvilUpdateEvent event = anvil(tool, Items.f_42613_);

        CompoundTag tag = event.getOutput().m_41783_();
        assertSame(tool.m_41720_(), event.getOutput().m_41720_());
        for (String key : new String[] {"HasStorage", "StorageSlots", "Storage"}) {
            assertFalse(tag.m_128441_(key), key);
        }
        assertFalse(tag.m_128469_("display").m_128441_("Lore"));
        // The cost is 5 levels and one fire charge, while the input tool still has HasStorage, so
        // the output is built on a copy.
        assertEquals(5, event.getCost());
        assertEquals(1, event.getMaterialCost());
        assertTrue(tool.m_41783_().m_128471_("HasStorage"));
        // A plain stack keeps a null tag, so the handler does not create one on an item without
        // storage.
        ItemStack plain = new ItemStack(Items.f_42516_);
        anvil(plain, Items.f_42613_);
        assertNull(plain.m_41783_());
    }

    @Test
    void anEnderPearlTurnsAnEmptyToolBackIntoItsCrystal() {
        AnvilUpdateEvent event = anvil(infused("diamond", "minecraft:diamond_shovel"), Items.f_42584_);
        // The diamond crystal comes back with 37 slots and with HasStorage present but false, like
        // the crystal's default stack; the cost is 15 and one pearl.
        assertSame(item("storageinfuser:diamond_crystal"), event.getOutput().m_41720_());
        assertEquals(37, event.getOutput().m_41783_().m_128451_("StorageSlots"));
        assertTrue(event.getOutput().m_41783_().m_128441_("HasStorage"));
        assertFalse(event.getOutput().m_41783_().m_128471_("HasStorage"));
        assertEquals(15, event.getCost());
        assertEquals(1, event.getMaterialCost());

        // Only StorageSlots is changed here, to 5, and the output turns empty, so the handler's
        // result depends on that count.
        ItemStack odd = infused("iron", "minecraft:diamond_shovel");
        odd.m_41783_().m_128405_("StorageSlots", 5);
        assertTrue(anvil(odd, Items.f_42584_).getOutput().m_41619_());
    }

    @Test
    void aToolHoldingItemsGetsNoResultButForAnEnchantedBook() {
        ItemStack tool = infused("iron", "minecraft:stone_sword");
        storage(tool).setStackInSlot(3, new ItemStack(Items.f_42516_));
        // One stored item is enough to cancel both the fire-charge and the pearl event.
        assertTrue(anvil(tool, Items.f_42613_).isCanceled());
        assertTrue(anvil(tool, Items.f_42584_).isCanceled());
        // The book is let through uncancelled, but the mod sets no output for it.
        AnvilUpdateEvent book = anvil(tool, Items.f_42690_);
        assertFalse(book.isCanceled());
        assertTrue(book.getOutput().m_41619_());
    }

    @Test
    void closingTheAnvilEmptiesTheStorageOfTheResultThePlayerTook() {
        ItemStack result = anvil(infused("iron", "minecraft:iron_hoe"), Items.f_42613_).getOutput();
        // The result goes into the player's inventory as if taken from the anvil, then gets
        // storage again with 4 paper so that emptying can be seen.
        player.m_150109_().f_35974_.set(5, result);
        result.m_41783_().m_128379_("HasStorage", true);
        result.m_41783_().m_128405_("StorageSlots", 12);
        storage(result).setStackInSlot(0, new ItemStack(Items.f_42516_, 4));

        // A different player closing an anvil in the same level leaves the 4 paper, so only the
        // closing player's own inventory is emptied.
        ServerPlayer other = new ServerPlayer(player.m_9236_());
        other.f_36096_ = new AnvilMenu(1);
        other.closeContainer();
        assertEquals(4, storage(result).getStackInSlot(0).m_41613_());
        player.f_36096_ = new AnvilMenu(1);
        player.closeContainer();
        assertTrue(storage(result).getStackInSlot(0).m_41619_());
    }

    @Test
    void aToolThatBreaksInUseDropsItsStorageUnlessItIsAnEnderTool() {
        for (String crystal : new String[] {"iron", "ender"}) {
            ItemStack tool = infused(crystal, "minecraft:golden_pickaxe");
            storage(tool).setStackInSlot(0, new ItemStack(Items.f_42516_, 7));
            ServerPlayer miner = holding(tool);
            // The copy is taken before the damage because the stack is empty once broken, and the
            // destroy event has to carry the stack with its storage.
            ItemStack original = tool.m_41777_();
            tool.m_41622_(32, miner, broken -> {});
            assertTrue(tool.m_41619_());
            MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(miner, original));

            // For iron the 7 paper drop as the level's first entity and the copy loses all three
            // storage keys; for ender nothing drops, because that storage is the ender chest.
            if (crystal.equals("iron")) {
                assertEquals(7, ((ItemEntity) miner.m_9236_().entities.get(0)).getItem().m_41613_());
                assertFalse(original.m_41783_().m_128441_("HasStorage") || original.m_41783_().m_128441_("StorageSlots") || original.m_41783_().m_128441_("Storage"));
            } else {
                assertTrue(miner.m_9236_().entities.isEmpty());
            }
        }
    }

    @Test
    void anEnderStorageIsAViewOfThePlayersEnderChest() throws Exception {
        // A 27-slot capability made from the ender crystal's default stack for this player; its
        // inventory reads and writes that player's ender chest.
        ItemStackHandler chest = new StorageCapability(27, item("storageinfuser:ender_crystal").m_7968_(), player).getInventory();
        assertTrue(chest.insertItem(0, new ItemStack(Items.f_42516_, 40), false).m_41619_());
        assertNull(player.m_36327_().m_8020_(0).m_41783_());

        // Simulated inserts report all 24 as accepted but leave the chest at 40; the real insert
        // of 30 fits 24 (40 + 24 = 64) and returns 6.
        assertEquals(0, chest.insertItem(0, new ItemStack(Items.f_42516_, 24), true).m_41613_());
        assertEquals(40, player.m_36327_().m_8020_(0).m_41613_());
        assertEquals(6, chest.insertItem(0, new ItemStack(Items.f_42516_, 30), false).m_41613_());
        assertEquals(64, player.m_36327_().m_8020_(0).m_41613_());
        assertEquals(5, chest.insertItem(0, new ItemStack(Items.f_42613_, 5), false).m_41613_());
        assertEquals(10, chest.extractItem(0, 10, false).m_41613_());
        assertEquals(54, chest.getStackInSlot(0).m_41613_());

        ItemStack tool = infused("iron", "minecraft:iron_axe");
        // An infused tool is refused by returning the very same stack, and a blacklisted fire
        // charge is refused whole under a config that lists it.
        assertSame(tool, chest.insertItem(1, tool, false));
        withConfig("blacklistedItems = [\"minecraft:fire_charge\"]\n", () ->
                assertEquals(3, chest.insertItem(1, new ItemStack(Items.f_42613_, 3), false).m_41613_()));
        assertTrue(chest.getStackInSlot(1).m_41619_());
        chest.setStackInSlot(2, new ItemStack(Items.f_42516_, 5));
        assertEquals(5, player.m_36327_().m_8020_(2).m_41613_());
    }
}
