// Stand-in for Minecraft's VoxelShape: empty or a full block.
package net.minecraft.world.phys.shapes;

public enum VoxelShape {
    EMPTY, BLOCK;

    public boolean m_83281_() {
        return this == EMPTY;
    }
}
