// Stand-in for Xaero's World Map SupportMods: whether the minimap is there, with its waypoints.
package xaero.map.mods;

public final class SupportMods {
    /** Null when the minimap is not installed. */
    public static SupportXaeroMinimap xaeroMinimap = new SupportXaeroMinimap();

    public static boolean minimap() {
        return xaeroMinimap != null;
    }
}
