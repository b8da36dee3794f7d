/*
 * Carries the server's answer to a destination request: the list of Destination entries plus a
 * flag saying whether death-location travel is enabled. Encoding and decoding use the same field
 * order, and handling hands both values to MapstoneClient on the client main thread.
 */
package de.peldedor.cheatymapstone.network;

import de.peldedor.cheatymapstone.Destination;
import de.peldedor.cheatymapstone.client.MapstoneClient;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/** Server tells the requesting client which destinations it may travel to. */
public record DestinationsMessage(List<Destination> destinations, boolean deathAllowed) {

    public static void encode(DestinationsMessage msg, FriendlyByteBuf buf) {
        // The list is written first and the boolean second, each entry through Destination.write.
        // decode must read in exactly this order.
        buf.m_236828_(msg.destinations, (b, d) -> d.write(b));
        buf.writeBoolean(msg.deathAllowed);
    }

    public static DestinationsMessage decode(FriendlyByteBuf buf) {
        return new DestinationsMessage(buf.m_236845_(Destination::read), buf.readBoolean());
    }

    public static void handle(DestinationsMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the update onto the main thread. DistExecutor ensures the client-only
        // MapstoneClient reference is only executed on the client side.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> MapstoneClient.setDestinations(msg.destinations, msg.deathAllowed)));
        ctx.get().setPacketHandled(true);
    }
}
