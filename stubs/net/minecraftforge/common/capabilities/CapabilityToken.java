// Stand-in for Forge 47, not Forge: names a capability's type by its type argument.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
