// Stand-in for Forge 47, not Forge: ids and the objects registered under them.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation key, V value);

    /** Null for an object that is not registered. */
    ResourceLocation getKey(V value);

    /** Null for an id that nothing is registered under. */
    V getValue(ResourceLocation key);
}
