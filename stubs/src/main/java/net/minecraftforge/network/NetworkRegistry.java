// Stand-in for Forge's NetworkRegistry: creates channels and checks their versions when a client joins a server.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    public static final String ACCEPTVANILLA = "ALLOWVANILLA";
    public static final Version ABSENT = new Version("ABSENT");

    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public record Version(String version) {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, version, clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.add(channel);
        return channel;
    }

    /** Links both ends; a server without the mod's channels is vanilla to them. Refuses a version a side does not accept. */
    public static void connect(Connection client, Connection server, boolean serverHasChannels) {
        client.peer = server;
        server.peer = client;
        for (SimpleChannel channel : CHANNELS) {
            String version = channel.version.get();
            if (!channel.clientAccepts.test(serverHasChannels ? version : ACCEPTVANILLA)
                    || serverHasChannels && !channel.serverAccepts.test(version)) {
                throw new IllegalStateException("Channel " + channel.name + " refused the connection");
            }
            if (serverHasChannels) {
                client.remoteChannels.add(channel.name);
                server.remoteChannels.add(channel.name);
            }
        }
    }
}
