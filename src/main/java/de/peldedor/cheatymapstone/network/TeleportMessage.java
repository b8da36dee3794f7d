/*
 * Carries the UUID of the waystone a client picked on the map. The server looks it up and
 * teleports through MapstoneServer.teleport, which repeats every permission and cooldown check
 * itself.
 */
package de.peldedor.cheatymapstone.network;

import de.peldedor.cheatymapstone.server.MapstoneServer;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client requests a teleport to a waystone from the map. */
public record TeleportMessage(UUID waystoneId) {

    public static void encode(TeleportMessage msg, FriendlyByteBuf buf) {
        // The UUID is the only payload; decode reads it back with the matching call.
        buf.m_130077_(msg.waystoneId);
    }

    public static TeleportMessage decode(FriendlyByteBuf buf) {
        return new TeleportMessage(buf.m_130259_());
    }

    public static void handle(TeleportMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        ctx.get().enqueueWork(() -> {
            if (player != null) {
                // No check happens here. Authorization is done entirely in
                // MapstoneServer.teleport.
                MapstoneServer.teleport(player, msg.waystoneId);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
