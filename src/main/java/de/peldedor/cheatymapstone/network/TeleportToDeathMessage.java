/*
 * Carries a request with no payload from the map client, asking the server to teleport the sender
 * to their last death point: encode writes nothing and decode builds a new empty record. The
 * handler looks up the sender and runs the teleport on the server thread.
 */
package de.peldedor.cheatymapstone.network;

import de.peldedor.cheatymapstone.server.MapstoneServer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client requests a teleport to the player's last death point from the map. */
public record TeleportToDeathMessage() {

    public static void encode(TeleportToDeathMessage msg, FriendlyByteBuf buf) {}

    public static TeleportToDeathMessage decode(FriendlyByteBuf buf) {
        return new TeleportToDeathMessage();
    }

    public static void handle(TeleportToDeathMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read before the work is queued. If it is null, as for a packet that did
        // not come from a player, the queued work does nothing.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player != null) {
                MapstoneServer.teleportToDeath(player);
            }
        });
        // The packet is marked handled at once, before the queued teleport has run.
        ctx.get().setPacketHandled(true);
    }
}
