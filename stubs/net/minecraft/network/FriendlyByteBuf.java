// Stand-in for Minecraft 1.20.1, not the game: a packet body whose values come back in the
// order written; an item goes as its saved form (item, count, tag), without capabilities.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public FriendlyByteBuf writeInt(int value) {
        values.add(value);
        return this;
    }

    public int readInt() {
        return (Integer) values.remove();
    }

    public FriendlyByteBuf m_130055_(ItemStack stack) {
        values.add(stack.save(new CompoundTag()));
        return this;
    }

    public ItemStack m_130267_() {
        return ItemStack.of((CompoundTag) values.remove());
    }
}
