/*
 * Declares the mod's options as static holders that stay null until register runs. The mod
 * constructor calls register before anything else. The server options decide which map clicks may
 * teleport and how often. The client options decide double-click travel, marker drawing and the
 * nearby-destination menu.
 */
package de.peldedor.cheatymapstone;

import de.peldedor.core.config.ConfigOption;
import de.peldedor.core.config.PeldedorConfig;

/**
 * mapstone's options, in the server and the client config. The server decides what
 * travel a map click is allowed to trigger; the client decides how the state is
 * presented.
 */
public final class MapstoneConfig
{
    public static ConfigOption<Boolean> TELEPORT_WAYSTONES;
    public static ConfigOption<Boolean> TELEPORT_SHARESTONES;
    public static ConfigOption<Boolean> TELEPORT_DEATH;
    public static ConfigOption<Integer> COOLDOWN_SECONDS;
    public static ConfigOption<Boolean> STARTER_SHARESTONE;
    public static ConfigOption<Boolean> DOUBLE_CLICK;
    public static ConfigOption<Boolean> MARKERS;
    public static ConfigOption<Integer> NEARBY_RADIUS;
    public static ConfigOption<Integer> NEARBY_OPTIONS;

    private MapstoneConfig() {}

    /**
     * Fills every field from one builder, so reading any option before this call hits a null
     * field. The builder is registered only after all nine options have been added to it.
     */
    static void register()
    {
        PeldedorConfig cfg = PeldedorConfig.create(CheatyMapstone.MOD_ID);

        TELEPORT_WAYSTONES = cfg.serverBool("teleport.waystones", true,
                "Allow travelling to activated waystones from the map.");
        TELEPORT_SHARESTONES = cfg.serverBool("teleport.sharestones", true,
                "Allow travelling to sharestones from the map.");
        TELEPORT_DEATH = cfg.serverBool("teleport.lastDeath", true,
                "Allow travelling to the last death location from the map.");
        // Defaults to 0 and is bounded 0..3600, so a cooldown never exceeds one hour.
        COOLDOWN_SECONDS = cfg.serverInt("teleport.cooldownSeconds", 0, 0, 3600,
                "Seconds between two map teleports per player (0 = none).");
        STARTER_SHARESTONE = cfg.serverBool("starter.sharestone", true,
                "Give every player one sharestone when they first join a world.");

        DOUBLE_CLICK = cfg.clientBool("map.doubleClick", true,
                "Double-click a waystone, marker or death point to travel there.", true);
        MARKERS = cfg.clientBool("map.markers", true,
                "Draw Mapstone's own markers (sharestones, last death, waystones without waypoint).", true);
        // Bounded 16..2048 blocks, default 256. addMapOptions squares it as a long and compares it
        // with squared horizontal distances.
        NEARBY_RADIUS = cfg.clientInt("map.nearbyRadius", 256, 16, 2048,
                "Right-click on the empty map lists destinations within this many blocks.", true);
        // This value is the stream limit in addMapOptions, so 0 hides the nearby list while a
        // hovered marker keeps its own entry.
        NEARBY_OPTIONS = cfg.clientInt("map.nearbyOptions", 3, 0, 10,
                "How many nearby destinations the right-click menu lists.", true);

        cfg.register();
    }
}
