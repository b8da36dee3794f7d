// Stand-in for Minecraft's FluidTags: the water tag.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.FluidState;

public final class FluidTags {
    public static final TagKey<FluidState> f_13132_ = new TagKey<>(new ResourceLocation("minecraft", "water"));
}
