// Stand-in for Minecraft's BlockState: air, a solid block or water.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public enum BlockState {
    AIR, STONE, WATER;

    public VoxelShape m_60812_(Level level, BlockPos pos) {
        return this == STONE ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }

    public FluidState m_60819_() {
        return this == WATER ? FluidState.WATER : FluidState.EMPTY;
    }
}
