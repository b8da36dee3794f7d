// Stand-in for Minecraft's GlobalPos: a dimension and a block position.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
    public ResourceKey<Level> m_122640_() {
        return dimension;
    }

    public BlockPos m_122646_() {
        return pos;
    }
}
