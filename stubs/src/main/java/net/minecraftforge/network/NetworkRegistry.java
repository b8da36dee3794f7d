// Stand-in for Forge's NetworkRegistry: creates channels and checks the server's versions when a client joins.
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

    /** Links both ends; to the mod's channels a server without them is vanilla, which they may refuse. */
    public static void connect(Connection client, Connection server, boolean serverHasChannels) {
        client.peer = server;
        server.peer = client;
        for (SimpleChannel channel : CHANNELS) {
            // Only the client's predicate is tested here; Forge also checks the server's accepted
            // versions against the client's.
            if (!channel.clientAccepts.test(serverHasChannels ? channel.version.get() : ACCEPTVANILLA)) {
                throw new IllegalStateException(channel.name + " refused the server");
            }
            if (serverHasChannels) {
                client.remoteChannels.add(channel.name);
                server.remoteChannels.add(channel.name);
            }
        }
    }
}
