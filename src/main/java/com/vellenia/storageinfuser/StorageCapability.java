/*
 * Backs a stack's item store and exposes it through the STORAGE capability. A normal store is an
 * ItemStackHandler sized to the slot count that is saved to and loaded from NBT. An ender store is
 * chosen only when the stack has IsEnderCrystal and a non-null player is given; it reads and
 * writes the player's m_36327_() container through EnderChestHandler. Stacks flagged
 * IsEnderCrystal save an empty tag and skip loading, whichever handler they hold.
 */
package com.vellenia.storageinfuser;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class StorageCapability implements ICapabilitySerializable<CompoundTag> {
    private final ItemStackHandler inventory;
    private final LazyOptional<StorageCapability> capabilityOptional;
    private final boolean isEnderCrystal;
    private final Player player;

    public StorageCapability(int slots, ItemStack stack, Player player) {
        this.isEnderCrystal = stack.m_41784_().m_128471_("IsEnderCrystal");
        this.player = player;
        // With a null player, an ender-flagged stack still gets a plain handler of the requested
        // size.
        this.inventory = isEnderCrystal && player != null ? new EnderChestHandler(player) : new ItemStackHandler(slots);
        // Built once, so every lookup returns the same optional.
        this.capabilityOptional = LazyOptional.of(() -> this);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public int getSlots() {
        return inventory.getSlots();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Any other capability gets an empty optional; the side is ignored.
        return cap == ModCapabilities.STORAGE ? capabilityOptional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        // An ender-flagged stack writes an empty tag, so its handler's contents are not kept with
        // the stack.
        return isEnderCrystal ? new CompoundTag() : inventory.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        if (!isEnderCrystal) {
            inventory.deserializeNBT(nbt);
        }
    }

    /**
     * A fixed 27-slot view whose reads and writes go straight to the player's m_36327_()
     * container.
     */
    private static class EnderChestHandler extends ItemStackHandler {
        private final Player player;

        public EnderChestHandler(Player player) {
            super(27);
            this.player = player;
        }

        @Override
        public int getSlots() {
            return 27;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            return player.m_36327_().m_8020_(slot);
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
            player.m_36327_().m_6836_(slot, stack);
        }

        /**
         * Refuses invalid or non-joinable stacks and fills up to the smaller of the slot limit and
         * the stack's own maximum, returning what did not fit. E.g. with 40 already present and a
         * limit of 64, inserting 30 leaves room for 24, so a remainder of 6 comes back.
         */
        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (!isItemValid(slot, stack)) {
                return stack;
            }

            ItemStack existing = getStackInSlot(slot);
            int limit = Math.min(getStackLimit(slot, stack), stack.m_41741_());
            if (!existing.m_41619_()) {
                if (!ItemStack.m_150942_(stack, existing)) {
                    return stack;
                }
                limit -= existing.m_41613_();
            }

            // This also covers a full slot: when no room is left, the whole stack is returned.
            if (limit <= 0) {
                return stack;
            }

            int toInsert = Math.min(stack.m_41613_(), limit);
            if (!simulate) {
                // Writes the whole new slot contents: what was there plus what is inserted.
                ItemStack copy = stack.m_41777_();
                copy.m_41764_(existing.m_41613_() + toInsert);
                player.m_36327_().m_6836_(slot, copy);
            }

            ItemStack remainder = stack.m_41777_();
            remainder.m_41764_(stack.m_41613_() - toInsert);
            return remainder;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack existing = getStackInSlot(slot);
            if (existing.m_41619_()) {
                return ItemStack.f_41583_;
            }

            // Takes at most what the slot holds, e.g. asking for 10 from 4 gives 4 and writes back
            // a stack of 0.
            int toExtract = Math.min(amount, existing.m_41613_());
            ItemStack result = existing.m_41777_();
            result.m_41764_(toExtract);

            if (!simulate) {
                ItemStack newStack = existing.m_41777_();
                newStack.m_41764_(existing.m_41613_() - toExtract);
                player.m_36327_().m_6836_(slot, newStack);
            }

            return result;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 64;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            return (stack.m_41783_() == null || !stack.m_41783_().m_128471_("HasStorage")) &&
                    (itemId == null || !StorageInfuserConfig.BLACKLISTED_ITEMS.get().contains(itemId.toString()));
        }
    }
}
