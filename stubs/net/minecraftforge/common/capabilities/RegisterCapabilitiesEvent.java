// Stand-in for Forge 47, not Forge: where mods name their capability types. The stand-in hands
// out capabilities by type whether or not they were named here.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) {
    }
}
