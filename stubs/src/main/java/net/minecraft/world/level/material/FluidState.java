// Stand-in for Minecraft's FluidState: no fluid or water.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public enum FluidState {
    EMPTY, WATER;

    public boolean m_205070_(TagKey<FluidState> tag) {
        return this == WATER && tag.equals(FluidTags.f_13132_);
    }
}
