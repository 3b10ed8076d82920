// Stand-in for Forge 47, not Forge: where events are posted and listened for.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A class subscribes its static @SubscribeEvent methods; an object its non-static ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls each listener whose parameter accepts the event; true when it was canceled. */
    boolean post(Event event);
}
