package de.peldedor.cheatymapstone;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Everything a map marker needs to know about one reachable place.
 *
 * <p>{@link #DEATH_ID} marks the one marker that is not a placed stone: the player's
 * last death point, synthesised on the client from the vanilla death location.
 */
public record Destination(UUID id, String name, ResourceKey<Level> dimension, BlockPos pos, boolean sharestone, int color)
{
    /** Synthetic id of the last-death marker. */
    public static final UUID DEATH_ID = new UUID(0, 0);

    /**
     * RGB only; drawMarker ORs in full alpha.
     */
    private static final int DEATH_COLOR = 0xD03030;

    public static Destination death(ResourceKey<Level> dimension, BlockPos pos)
    {
        // The empty name is never shown, because displayName uses the translated last-death label
        // for any death marker.
        return new Destination(DEATH_ID, "", dimension, pos, false, DEATH_COLOR);
    }

    public boolean isDeath()
    {
        return DEATH_ID.equals(this.id);
    }

    /**
     * Field order must match read() exactly, since both ends of the connection decode in the same
     * sequence.
     */
    public void write(FriendlyByteBuf buf)
    {
        buf.m_130077_(this.id);
        buf.m_130070_(this.name);
        buf.m_236858_(this.dimension);
        buf.m_130064_(this.pos);
        buf.writeBoolean(this.sharestone);
        buf.writeInt(this.color);
    }

    public static Destination read(FriendlyByteBuf buf)
    {
        return new Destination(buf.m_130259_(), buf.m_130277_(), buf.m_236801_(Registries.f_256858_),
                buf.m_130135_(), buf.readBoolean(), buf.readInt());
    }

    /** Squared horizontal distance from the block centre to the given x/z. */
    public double horizontalDistanceSqr(int x, int z)
    {
        // The +0.5 measures from the block centre. For example, pos x=10 and x=12 gives dx=-1.5.
        double dx = this.pos.m_123341_() + 0.5 - x;
        double dz = this.pos.m_123343_() + 0.5 - z;

        return dx * dx + dz * dz;
    }
}
