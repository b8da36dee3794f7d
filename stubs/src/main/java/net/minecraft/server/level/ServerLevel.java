// Stand-in for Minecraft's ServerLevel: the blocks that are not air, and the sounds played.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public class ServerLevel extends Level {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Map.Entry<SoundEvent, BlockPos>> sounds = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension);
    }

    public int m_141937_() {
        // These height bounds hold for every dimension here, whereas Minecraft's nether spans only
        // 0 to 256.
        return -64;
    }

    public int m_151558_() {
        return 320;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, BlockState.AIR);
    }

    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** The position above the highest solid or water block of the column. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // Ignores the heightmap type and counts any block that is not air.
        for (int y = m_151558_() - 1; y >= m_141937_(); y--) {
            if (m_8055_(new BlockPos(pos.x(), y, pos.z())) != BlockState.AIR) return new BlockPos(pos.x(), y + 1, pos.z());
        }
        return new BlockPos(pos.x(), m_141937_(), pos.z());
    }

    public void m_46745_(BlockPos pos) {
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(Map.entry(sound, pos));
    }
}
