// Stand-in for Minecraft's ClientPacketListener: holds the client's end of the connection.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public record ClientPacketListener(Connection connection) {
    public Connection m_104910_() {
        return connection;
    }
}
