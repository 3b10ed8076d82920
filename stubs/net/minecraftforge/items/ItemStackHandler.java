// Stand-in for Forge 47, not Forge: a list of item slots, saved as Items ({Slot, id, Count, tag})
// and Size.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements INBTSerializable<CompoundTag> {
    protected List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_));
    }

    public int getSlots() {
        return stacks.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    /**
     * Unlike Forge, no onContentsChanged hook runs after a change, here or in insertItem and
     * extractItem.
     */
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }

    /** Returns what did not fit; with simulate, nothing changes. */
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack existing = stacks.get(slot);
        int limit = getStackLimit(slot, stack) - existing.m_41613_();
        if (!existing.m_41619_() && !ItemStack.m_150942_(stack, existing) || limit <= 0) {
            return stack;
        }
        int inserted = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            ItemStack held = stack.m_41777_();
            held.m_41764_(existing.m_41613_() + inserted);
            stacks.set(slot, held);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - inserted);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        ItemStack taken = existing.m_41777_();
        // Forge also caps the amount at the stack's max stack size, but this stub caps it only at
        // the count held.
        taken.m_41764_(Math.min(amount, existing.m_41613_()));
        if (!simulate) {
            ItemStack rest = existing.m_41777_();
            rest.m_41764_(existing.m_41613_() - taken.m_41613_());
            stacks.set(slot, rest.m_41619_() ? ItemStack.f_41583_ : rest);
        }
        return taken.m_41619_() ? ItemStack.f_41583_ : taken;
    }

    public int getSlotLimit(int slot) {
        return 64;
    }

    protected int getStackLimit(int slot, ItemStack stack) {
        return Math.min(getSlotLimit(slot), stack.m_41741_());
    }

    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).m_41619_()) {
                CompoundTag item = stacks.get(slot).save(new CompoundTag());
                item.m_128405_("Slot", slot);
                items.add(item);
            }
        }
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("Items", items);
        nbt.m_128405_("Size", stacks.size());
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        stacks = new ArrayList<>(Collections.nCopies(nbt.m_128441_("Size") ? nbt.m_128451_("Size") : stacks.size(), ItemStack.f_41583_));
        for (Tag tag : nbt.getList("Items")) {
            CompoundTag item = (CompoundTag) tag;
            // A Slot outside the size throws here, where Forge skips such entries and then calls
            // onLoad.
            stacks.set(item.m_128451_("Slot"), ItemStack.of(item));
        }
    }
}
