// Stand-in for Xaero's World Map SupportXaeroMinimap: the minimap's waypoints of the shown world.
package xaero.map.mods;

import java.util.ArrayList;

import xaero.map.mods.gui.Waypoint;

public class SupportXaeroMinimap {
    public final ArrayList<Waypoint> waypoints = new ArrayList<>();

    public ArrayList<Waypoint> getWaypoints() {
        return waypoints;
    }
}
