// Stand-in for Forge's ClientPlayerNetworkEvent: the client leaves a server.
package net.minecraftforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
