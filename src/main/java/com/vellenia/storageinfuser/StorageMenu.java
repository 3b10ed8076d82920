/*
 * Builds a container menu over the item inventory carried by a tool stack. The constructor
 * resolves that inventory, lays out slotsCount storage slots in rows of nine, then adds the
 * player's 27 main slots and 9 hotbar slots, under the mod's storage menu type. Storage slots
 * refuse stacks tagged HasStorage or whose registry id is in BLACKLISTED_ITEMS. m_7648_ applies
 * the same check before merging a player stack into storage. m_6875_ compares the held stacks to
 * tool by reference, and getRows lets the screen size its panel.
 */
package com.vellenia.storageinfuser;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class StorageMenu extends AbstractContainerMenu {
    /**
     * Compared with == in m_6875_, so only this exact stack instance matches, not an equal copy.
     */
    private final ItemStack tool;
    private final ItemStackHandler inventory;
    private final int slotsCount;
    private final int rows;
    private final Player player;

    public StorageMenu(int id, Inventory playerInventory, ItemStack tool, int slots, Player player) {
        super(ModRegistry.STORAGE_MENU.get(), id);
        this.tool = tool;
        this.slotsCount = slots;
        this.player = player;
        // Without the capability, a new handler of slots size is used that is referenced only by
        // this menu; orElse builds it even when the capability is present.
        this.inventory = tool.getCapability(ModCapabilities.STORAGE)
                .map(StorageCapability::getInventory)
                .orElse(new ItemStackHandler(slots));
        // Ceiling division into rows of nine: 10 slots gives (10+8)/9 = 2 rows, 9 gives 1, 0 gives
        // 0.
        this.rows = (slots + 8) / 9;

        // Storage slots (positions past slotsCount in the last row are disabled)
        int totalSlots = rows * 9;
        // Every position in the last row gets a slot, so player slots always start at index
        // rows*9, which m_7648_ relies on; with 10 slots, indices 10..17 are DisabledSlot
        // placeholders.
        for (int i = 0; i < totalSlots; i++) {
            int row = i / 9;
            int col = i % 9;
            if (i < slotsCount) {
                this.m_38897_(new SlotItemHandler(inventory, i, 8 + col * 18, 18 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // A null registry id passes the blacklist test; only the HasStorage tag
                        // can still reject such a stack.
                        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
                        return (stack.m_41783_() == null || !stack.m_41783_().m_128471_("HasStorage")) &&
                               (itemId == null || !StorageInfuserConfig.BLACKLISTED_ITEMS.get().contains(itemId.toString()));
                    }
                });
            } else {
                this.m_38897_(new DisabledSlot(i, 8 + col * 18, 18 + row * 18));
            }
        }

        // Player inventory
        for (int l = 0; l < 3; ++l) {
            for (int k = 0; k < 9; ++k) {
                // Main inventory indices 9..35 sit 13 pixels below the grid, on the texture's slot
                // frames: with 2 rows the first row is at y = 18+36+13 = 67.
                this.m_38897_(new Slot(playerInventory, k + l * 9 + 9, 8 + k * 18, 18 + rows * 18 + 13 + l * 18));
            }
        }
        for (int l = 0; l < 9; ++l) {
            // Hotbar indices 0..8 are drawn 58 pixels, three rows and a 4-pixel gap, below the
            // first main-inventory row.
            this.m_38897_(new Slot(playerInventory, l, 8 + l * 18, 18 + rows * 18 + 13 + 58));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;

        ItemStack stack = slot.m_7993_();
        // Taken before merging so its count can be compared afterwards, and returned when
        // something moved.
        ItemStack originalStack = stack.m_41777_();

        // Indices at or above rows*9 are player slots, so the stack goes toward storage; anything
        // lower goes to the player range.
        if (index >= rows * 9) {
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            if ((stack.m_41783_() != null && stack.m_41783_().m_128471_("HasStorage")) ||
                (itemId != null && StorageInfuserConfig.BLACKLISTED_ITEMS.get().contains(itemId.toString()))) {
                return ItemStack.f_41583_;
            }

            // Merging is tried only if some storage slot is empty, or passes ItemStack.m_150942_
            // with this stack while below its m_41741_ limit.
            boolean canMerge = false;
            for (int i = 0; i < slotsCount; i++) {
                ItemStack existing = inventory.getStackInSlot(i);
                if (existing.m_41619_() || (ItemStack.m_150942_(stack, existing) && existing.m_41613_() < existing.m_41741_())) {
                    canMerge = true;
                    break;
                }
            }
            if (!canMerge) return ItemStack.f_41583_;

            // The range ends at slotsCount, so the disabled placeholders are never targets.
            if (!m_38903_(stack, 0, slotsCount, false)) return ItemStack.f_41583_;
        } else {
            // rows*9 to rows*9+36 spans all 36 player slots added after the grid.
            if (!m_38903_(stack, rows * 9, rows * 9 + 36, true)) return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // An unchanged count means nothing moved, so empty is returned.
        if (stack.m_41613_() == originalStack.m_41613_()) {
            return ItemStack.f_41583_;
        }

        slot.m_142406_(player, stack);
        return originalStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        return player.m_21205_() == tool || player.m_21206_() == tool;
    }

    public int getRows() {
        return rows;
    }
}
