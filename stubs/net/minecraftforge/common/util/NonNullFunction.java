// Stand-in for Forge 47, not Forge.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T value);
}
