// Stand-in for Minecraft 1.20.1, not the game: a click on a menu slot, plain or with shift.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
