// Stand-in for Minecraft 1.20.1, not the game: a value in an item's data tree.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
