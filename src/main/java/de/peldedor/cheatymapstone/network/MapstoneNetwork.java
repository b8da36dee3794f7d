/*
 * Creates the mod's single SimpleChannel and registers its four message types, each bound to one
 * direction. The version checks let the channel accept a peer that has the same protocol, lacks
 * the channel, or accepts vanilla, so players without the mod can still connect.
 */
package de.peldedor.cheatymapstone.network;

import de.peldedor.cheatymapstone.CheatyMapstone;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The mod's packet channel. */
public final class MapstoneNetwork {

    /**
     * Both sides must report this same string. Changing a message's wire format should go with a
     * new value here.
     */
    private static final String PROTOCOL = "4";

    /**
     * The two predicates check the client and server versions and are identical. A peer that
     * reports ABSENT or ACCEPTVANILLA is accepted as well as an exact match.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(CheatyMapstone.MOD_ID, "main"),
            () -> PROTOCOL,
            v -> PROTOCOL.equals(v) || NetworkRegistry.ABSENT.version().equals(v)
                    || NetworkRegistry.ACCEPTVANILLA.equals(v),
            v -> PROTOCOL.equals(v) || NetworkRegistry.ABSENT.version().equals(v)
                    || NetworkRegistry.ACCEPTVANILLA.equals(v));

    private MapstoneNetwork() {}

    public static void register() {
        // IDs are assigned by registration order, 0 to 3. Reordering or inserting a message shifts
        // every later ID, so both sides must run the same order.
        int id = 0;
        // Each Optional direction makes the channel accept the message only when it travels that
        // way, for example a request only from client to server.
        CHANNEL.registerMessage(id++, RequestDestinationsMessage.class,
                RequestDestinationsMessage::encode, RequestDestinationsMessage::decode,
                RequestDestinationsMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, DestinationsMessage.class,
                DestinationsMessage::encode, DestinationsMessage::decode,
                DestinationsMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, TeleportMessage.class,
                TeleportMessage::encode, TeleportMessage::decode,
                TeleportMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, TeleportToDeathMessage.class,
                TeleportToDeathMessage::encode, TeleportToDeathMessage::decode,
                TeleportToDeathMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
}
