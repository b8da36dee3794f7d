// Stand-in for Minecraft's Connection: one end of the client-server link and the channels the other end has.
package net.minecraft.network;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class Connection {
    /** The player this end serves; null on the client's end. */
    public ServerPlayer player;
    public Connection peer;
    public final Set<ResourceLocation> remoteChannels = new HashSet<>();
    public int sent;

    public Connection(ServerPlayer player) {
        this.player = player;
    }
}
