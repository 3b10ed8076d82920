// Stand-in for Minecraft 1.20.1, not the game: the registries handed to a recipe's assemble.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};
}
