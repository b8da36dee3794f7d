// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer that is written, then read back.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private ByteBuffer buf = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int bytes) {
        if (buf.remaining() < bytes) buf = ByteBuffer.allocate(buf.capacity() * 2 + bytes).put(buf.flip());
        return buf;
    }

    public void writeBoolean(boolean value) {
        room(1).put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return buf.get(readerIndex++) != 0;
    }

    public void writeInt(int value) {
        room(4).putInt(value);
    }

    public int readInt() {
        readerIndex += 4;
        return buf.getInt(readerIndex - 4);
    }

    public void m_130077_(UUID uuid) {
        room(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
    }

    public UUID m_130259_() {
        readerIndex += 16;
        return new UUID(buf.getLong(readerIndex - 16), buf.getLong(readerIndex - 8));
    }

    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The length is a plain 4-byte int here, whereas Minecraft writes a VarInt and limits the
        // length on reading.
        writeInt(bytes.length);
        room(bytes.length).put(bytes);
    }

    public String m_130277_() {
        int length = readInt();
        readerIndex += length;
        return new String(buf.array(), readerIndex - length, length, StandardCharsets.UTF_8);
    }

    public void m_236858_(ResourceKey<?> key) {
        // Written as two strings here, whereas Minecraft writes only the location, as one
        // namespace:path string.
        m_130070_(key.location().namespace());
        m_130070_(key.location().path());
    }

    public <T> ResourceKey<T> m_236801_(ResourceKey<? extends Registry<T>> registryKey) {
        return ResourceKey.create(registryKey, new ResourceLocation(m_130277_(), m_130277_()));
    }

    public void m_130064_(BlockPos pos) {
        // Three ints here, whereas Minecraft packs the position into one long.
        writeInt(pos.x());
        writeInt(pos.y());
        writeInt(pos.z());
    }

    public BlockPos m_130135_() {
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public <T> void m_236828_(Collection<T> collection, BiConsumer<FriendlyByteBuf, T> writer) {
        writeInt(collection.size());
        collection.forEach(element -> writer.accept(this, element));
    }

    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        List<T> list = new ArrayList<>();
        for (int i = readInt(); i > 0; i--) list.add(reader.apply(this));
        return list;
    }
}
