// Stand-in for Forge 47, not Forge.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullConsumer<T> {
    void accept(T value);
}
