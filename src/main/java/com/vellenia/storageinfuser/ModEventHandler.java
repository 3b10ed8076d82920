/*
 * Game-event handlers that give tools named in the config a per-stack item store and control how
 * that store is opened, stripped and spilled. Capability attachment builds a StorageCapability
 * sized by the stack's StorageSlots value and restores its saved Storage contents. A right-click
 * then opens either the player's ender-chest container or a StorageMenu and charges durability by
 * slot count. Anvil updates either strip the storage or turn the tool into the crystal with the
 * same slot count, but only while the store is empty. The last anvil output and its player sit in
 * two static fields so the container-close handler can clear the store of a result the player
 * took. Breaking a storage tool drops its items unless it is an ender crystal.
 */
package com.vellenia.storageinfuser;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AnvilUpdateEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = StorageInfuser.MODID)
public class ModEventHandler {
    /**
     * A single record for the whole game rather than one per player; lastPlayer says whose anvil
     * produced it.
     */
    private static ItemStack lastProcessedOutput = null;
    private static Player lastPlayer = null;

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<ItemStack> event) {
        ItemStack stack = event.getObject();
        // Only stacks whose item id is in the allowed-tools config and that carry HasStorage true
        // get a store; crystals are created with HasStorage false, so they get none.
        if (isAllowedTool(stack.m_41720_()) && stack.m_41783_() != null && stack.m_41783_().m_128471_("HasStorage")) {
            int slots = stack.m_41784_().m_128451_("StorageSlots");
            // A null player means the store is always a plain ItemStackHandler here, even for
            // stacks flagged IsEnderCrystal.
            StorageCapability capability = new StorageCapability(slots, stack, null);
            // Restores the contents saved under Storage; without that key the store starts with
            // StorageSlots empty slots.
            if (stack.m_41783_() != null && stack.m_41783_().m_128441_("Storage")) {
                capability.deserializeNBT(stack.m_41783_().m_128469_("Storage"));
            }
            event.addCapability(new ResourceLocation(StorageInfuser.MODID, "storage"), capability);
        }
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickItem event) {
        if (!event.getEntity().m_6047_()) return;
        ItemStack stack = event.getItemStack();
        Player player = event.getEntity();
        stack.getCapability(ModCapabilities.STORAGE).ifPresent(storage -> {
            // Menus are opened and durability is charged only for a ServerPlayer; otherwise the
            // lambda does nothing.
            if (player instanceof ServerPlayer serverPlayer) {
                int itemStorageSlots = storage.getSlots();
                // Cost per open comes from the slot count, e.g. a 12-slot store costs 5 and a
                // 27-slot store costs 14.
                int durabilityLoss = getDurabilityLoss(itemStorageSlots);
                // When the stack's current value plus durabilityLoss reaches its m_41776_ limit,
                // no menu opens; the damage is applied, and the callback drops every stored item
                // at the player's position unless IsEnderCrystal is set.
                if (stack.m_41773_() + durabilityLoss >= stack.m_41776_()) {
                    stack.m_41622_(durabilityLoss, serverPlayer, p -> {
                        p.m_21190_(event.getHand());
                        if (!stack.m_41784_().m_128471_("IsEnderCrystal")) {
                            ItemStackHandler inventory = storage.getInventory();
                            for (int i = 0; i < inventory.getSlots(); i++) {
                                ItemStack storedItem = inventory.getStackInSlot(i);
                                if (!storedItem.m_41619_()) {
                                    player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), storedItem));
                                    // Each slot is emptied after its item entity is spawned, so
                                    // the dropped stack does not also stay in the store.
                                    inventory.setStackInSlot(i, ItemStack.f_41583_);
                                }
                            }
                        }
                    });
                } else {
                    // A store of exactly 27 slots is treated as ender even when IsEnderCrystal is
                    // absent.
                    boolean isEnderCrystal = stack.m_41784_().m_128471_("IsEnderCrystal") || itemStorageSlots == 27;
                    if (isEnderCrystal) {
                        NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                            @Override
                            public Component m_5446_() {
                                return Component.m_237115_("container.enderchest");
                            }

                            @Override
                            public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                                // A 3-row chest menu over the container returned by
                                // player.m_36327_(), the same one EnderChestHandler reads and
                                // writes, not over the stack's own store.
                                return new ChestMenu(MenuType.f_39959_, containerId, playerInventory, player.m_36327_(), 3);
                            }
                        });
                    } else {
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
                            buf.m_130055_(stack);
                            buf.writeInt(itemStorageSlots);
                        });
                    }
                    // Durability is charged after whichever menu was opened.
                    stack.m_41622_(durabilityLoss, serverPlayer, p -> p.m_21190_(event.getHand()));
                    serverPlayer.f_36096_.m_38946_();
                }
            }
        });
    }

    @SubscribeEvent
    public static void onAnvilUpdate(AnvilUpdateEvent event) {
        ItemStack left = event.getLeft();
        ItemStack right = event.getRight();
        Player player = event.getPlayer();

        // Only stacks with HasStorage true are handled; for any other stack this handler sets no
        // output.
        if (left.m_41783_() == null || !left.m_41783_().m_128471_("HasStorage")) return;

        boolean isStorageEmpty = true;
        // A stack without the capability leaves inventory null and counts as empty.
        ItemStackHandler inventory = left.getCapability(ModCapabilities.STORAGE).map(StorageCapability::getInventory).orElse(null);
        if (inventory != null) {
            for (int i = 0; i < inventory.getSlots(); i++) {
                if (!inventory.getStackInSlot(i).m_41619_()) {
                    isStorageEmpty = false;
                    break;
                }
            }
        }

        // This item is checked before the emptiness test, so it leaves the event untouched even
        // when the store holds items.
        if (right.m_41720_() == Items.f_42690_) {
            return;
        }

        // Any other right-hand item on a non-empty store cancels the event, so no result is
        // offered.
        if (!isStorageEmpty) {
            event.setCanceled(true);
            return;
        }

        if (right.m_41720_() == Items.f_42613_) {
            // Strips a copy of the tool of HasStorage, StorageSlots, Storage and any Lore under
            // display, for a cost of 5 and one material item.
            ItemStack output = left.m_41777_();
            output.m_41784_().m_128473_("HasStorage");
            output.m_41784_().m_128473_("StorageSlots");
            output.m_41784_().m_128473_("Storage");
            if (output.m_41737_("display") != null) {
                output.m_41737_("display").m_128473_("Lore");
            }
            event.setOutput(output);
            event.setCost(5);
            event.setMaterialCost(1);
            lastProcessedOutput = output;
            lastPlayer = player;
        } else if (right.m_41720_() == Items.f_42584_) {
            // Picks the first CRYSTALS entry whose slot count equals the tool's StorageSlots and
            // uses the item at the same index in CRYSTAL_ITEMS, e.g. 16 slots gives the
            // gold_crystal item. If nothing matches, the fallback Items.f_41852_ is used, and
            // output is set only when the resulting stack passes the emptiness check.
            ItemStack output = new ItemStack(ModRegistry.CRYSTALS.stream()
                    .filter(c -> c.slots() == left.m_41784_().m_128451_("StorageSlots"))
                    .findFirst()
                    .map(c -> ModRegistry.CRYSTAL_ITEMS.get(ModRegistry.CRYSTALS.indexOf(c)).get())
                    .orElse(Items.f_41852_));
            if (!output.m_41619_()) {
                // The crystal is marked like a fresh one, with HasStorage false and the tool's
                // slot count.
                output.m_41784_().m_128379_("HasStorage", false);
                output.m_41784_().m_128405_("StorageSlots", left.m_41784_().m_128451_("StorageSlots"));
                event.setOutput(output);
                event.setCost(15);
                event.setMaterialCost(1);
                lastProcessedOutput = output;
                lastPlayer = player;
            }
        }
    }

    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        Player player = event.getEntity();
        // Only the player recorded with the last anvil result, closing an AnvilMenu, is handled.
        if (lastProcessedOutput == null || player != lastPlayer || !(event.getContainer() instanceof AnvilMenu)) return;

        // Matches by object identity, so only the exact stack built in onAnvilUpdate counts as
        // taken.
        boolean resultTaken = player.m_150109_().f_35974_.stream()
                .anyMatch(stack -> stack == lastProcessedOutput);

        if (resultTaken) {
            // Empties whatever store the taken result reports and then forgets the record; if the
            // result is not found, the record stays for a later close.
            lastProcessedOutput.getCapability(ModCapabilities.STORAGE).ifPresent(storage -> {
                ItemStackHandler inventory = storage.getInventory();
                for (int i = 0; i < inventory.getSlots(); i++) {
                    inventory.setStackInSlot(i, ItemStack.f_41583_);
                }
            });
            lastProcessedOutput = null;
            lastPlayer = null;
        }
    }

    @SubscribeEvent
    public static void onToolBreak(PlayerDestroyItemEvent event) {
        ItemStack tool = event.getOriginal();
        // Tools without HasStorage and ender crystals are left alone, so neither drops items when
        // broken.
        if (!tool.m_41784_().m_128471_("HasStorage") || tool.m_41784_().m_128471_("IsEnderCrystal")) return;

        tool.getCapability(ModCapabilities.STORAGE).ifPresent(storage -> {
            ItemStackHandler inventory = storage.getInventory();
            Player player = event.getEntity();
            // Drops happen only when a player is present and the level's f_46443_ flag is false.
            if (player != null && !player.m_9236_().f_46443_) {
                for (int i = 0; i < inventory.getSlots(); i++) {
                    ItemStack item = inventory.getStackInSlot(i);
                    if (!item.m_41619_()) {
                        player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), item.m_41777_()));
                        inventory.setStackInSlot(i, ItemStack.f_41583_);
                    }
                }
                // Removing the storage keys afterwards leaves the broken stack with no store data.
                tool.m_41784_().m_128473_("Storage");
                tool.m_41784_().m_128473_("HasStorage");
                tool.m_41784_().m_128473_("StorageSlots");
            }
        });
    }

    private static boolean isAllowedTool(Item item) {
        // The registry id is compared as its string form against the config list; an item with no
        // registry id is never allowed.
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(item);
        return itemId != null && StorageInfuserConfig.ALLOWED_TOOLS.get().contains(itemId.toString());
    }

    /**
     * Maps a store size to the durability charged per open; each case is a slot count from
     * ModRegistry.CRYSTALS, and any other size costs 0.
     */
    private static int getDurabilityLoss(int slots) {
        switch (slots) {
            case 1: return 0;
            case 3: return 1;
            case 7: return 3;
            case 12: return 5;
            case 16: return 23;
            case 25: return 17;
            case 37: return 19;
            case 54: return 31;
            case 27: return 14;
            case 45: return 25;
            default: return 0;
        }
    }
}
