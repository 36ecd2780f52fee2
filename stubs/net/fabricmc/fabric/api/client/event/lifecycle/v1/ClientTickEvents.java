// Stand-in for Fabric API's client tick events.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.*;

import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = new Event<>(new ArrayList<>());

    public interface EndTick {
        void onEndTick(Minecraft client);
    }

    /** Fabric API's event, with the listeners registered on it in order. */
    public record Event<T>(List<T> listeners) {
        public void register(T listener) {
            listeners.add(listener);
        }
    }
}
