// Stand-in for Waystones' WaystoneTeleportContext: who travels where.
package net.blay09.mods.waystones.core;

import net.blay09.mods.waystones.api.IWaystone;
import net.minecraft.world.entity.Entity;

public record WaystoneTeleportContext(Entity entity, IWaystone destination) {
}
