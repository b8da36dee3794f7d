package de.peldedor.cheatymapstone.client;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/** Exposes the dimension the world map was right-clicked in. */
public interface MapScreenAccess
{
    /**
     * The $ prefix keeps it apart from the screen's own members. A null result makes
     * findWaypointDestination return no match.
     */
    ResourceKey<Level> cheatymapstone$getRightClickDim();
}
