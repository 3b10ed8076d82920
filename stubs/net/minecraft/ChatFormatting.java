// Stand-in for Minecraft 1.20.1, not the game: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    LIGHT_PURPLE
}
