// Stand-in for Waystones' Waystone: the plain IWaystone, its fields named as the interface reads them.
package net.blay09.mods.waystones.core;

import java.util.UUID;

import net.blay09.mods.waystones.api.IWaystone;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public record Waystone(UUID getWaystoneUid, ResourceLocation getWaystoneType, String getName,
        ResourceKey<Level> getDimension, BlockPos getPos) implements IWaystone {
    public Waystone(ResourceLocation type, String name, ResourceKey<Level> dimension, BlockPos pos) {
        this(UUID.randomUUID(), type, name, dimension, pos);
    }

    /** A placed waystone stays valid: the stand-in breaks none. */
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean hasName() {
        return !getName.isEmpty();
    }
}
