// Stand-in for Forge 47, not Forge: the handle a capability is asked for by; one per type.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    Capability() {
    }
}
