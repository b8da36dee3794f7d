// Stand-in for the Waystones API's IWaystone: a placed waystone or sharestone.
package net.blay09.mods.waystones.api;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public interface IWaystone {
    boolean isValid();

    ResourceLocation getWaystoneType();

    UUID getWaystoneUid();

    boolean hasName();

    String getName();

    ResourceKey<Level> getDimension();

    BlockPos getPos();
}
