/*
 * Lets the client ask the server for its travel options. The message carries no data. The server
 * answers only the sender with a DestinationsMessage built from MapstoneServer.getDestinations and
 * the death-teleport config flag.
 */
package de.peldedor.cheatymapstone.network;

import de.peldedor.cheatymapstone.MapstoneConfig;
import de.peldedor.cheatymapstone.server.MapstoneServer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Client asks the server which destinations the player may travel to. */
public record RequestDestinationsMessage() {

    /**
     * The request has no payload, so nothing is written and decode just builds a new instance.
     */
    public static void encode(RequestDestinationsMessage msg, FriendlyByteBuf buf) {}

    public static RequestDestinationsMessage decode(FriendlyByteBuf buf) {
        return new RequestDestinationsMessage();
    }

    public static void handle(RequestDestinationsMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The sender is read on the receiving thread before the work is queued, and the lambda
        // checks it for null.
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player != null) {
                // PLAYER.with targets only this player, so each client gets its own list.
                MapstoneNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new DestinationsMessage(MapstoneServer.getDestinations(player),
                                MapstoneConfig.TELEPORT_DEATH.get()));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
