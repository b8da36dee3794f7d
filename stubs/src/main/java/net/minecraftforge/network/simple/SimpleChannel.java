// Stand-in for Forge's SimpleChannel: encodes a message into bytes and hands it to the other end's handler.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public final ResourceLocation name;
    public final Supplier<String> version;
    public final Predicate<String> clientAccepts;
    public final List<Class<?>> messages = new ArrayList<>();
    private final List<Message<?>> handlers = new ArrayList<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts,
            Predicate<String> serverAccepts) {
        // serverAccepts is dropped, so no server-side version check runs, unlike Forge.
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        // Ids are list indexes, so they must be registered as 0, 1, 2 in turn or add throws, where
        // Forge takes any discriminator; direction is ignored.
        messages.add(id, type);
        handlers.add(id, new Message<>(encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) {
        send(Minecraft.m_91087_().m_91403_().m_104910_(), message);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        send(target.player().connection, message);
    }

    public boolean isRemotePresent(Connection connection) {
        return connection.remoteChannels.contains(name);
    }

    /** The other end drops a payload of a channel it lacks, as a vanilla side does. */
    @SuppressWarnings("unchecked")
    private <M> void send(Connection from, M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        int id = messages.indexOf(message.getClass());
        buf.writeInt(id);
        ((Message<M>) handlers.get(id)).encoder.accept(message, buf);
        from.sent++;
        if (!isRemotePresent(from)) return;
        Message<M> received = (Message<M>) handlers.get(buf.readInt());
        M decoded = received.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(from.peer.player);
        received.handler.accept(decoded, () -> context);
    }
}
