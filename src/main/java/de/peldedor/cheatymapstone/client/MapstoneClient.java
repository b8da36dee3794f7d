/*
 * Keeps the client's copy of the server's destination list and turns world-map input into travel
 * requests. Each time the world map opens, a request goes to the server, and setDestinations
 * replaces the copy and the death flag; logging out clears both. Marker drawing, both right-click
 * menus and double-click all read the list through allDestinations, which appends the last death
 * point when the server allowed it. Every action ends in travel, which closes the map and sends a
 * teleport message. Nothing is drawn or offered unless the connected server also has this channel.
 */
package de.peldedor.cheatymapstone.client;

import de.peldedor.cheatymapstone.Destination;
import de.peldedor.cheatymapstone.MapstoneConfig;
import de.peldedor.cheatymapstone.network.MapstoneNetwork;
import de.peldedor.cheatymapstone.network.RequestDestinationsMessage;
import de.peldedor.cheatymapstone.network.TeleportMessage;
import de.peldedor.cheatymapstone.network.TeleportToDeathMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

import xaero.map.gui.IRightClickableElement;
import xaero.map.gui.dropdown.rightclick.RightClickOption;
import xaero.map.mods.gui.Waypoint;

/**
 * Client-side map integration: the cached destination list, the marker renderer,
 * and the two interaction entry points (right-click menu + double-click).
 */
public final class MapstoneClient
{
    /**
     * Compared by class name, so only that exact class triggers a refresh, not subclasses.
     */
    private static final String WORLD_MAP_SCREEN = "xaero.map.gui.GuiMap";

    /** Written by the packet handler, read by the renderer. */
    private static volatile List<Destination> destinations = List.of();
    private static volatile boolean deathAllowed;

    private MapstoneClient() {}

    public static void init()
    {
        MinecraftForge.EVENT_BUS.addListener(MapstoneClient::onScreenOpening);
        MinecraftForge.EVENT_BUS.addListener(MapstoneClient::onLoggingOut);
    }

    private static void onScreenOpening(ScreenEvent.Opening event)
    {
        // refresh the destination list every time the world map opens
        if (event.getNewScreen() != null
                && WORLD_MAP_SCREEN.equals(event.getNewScreen().getClass().getName())
                && isServerPresent())
            MapstoneNetwork.CHANNEL.sendToServer(new RequestDestinationsMessage());
    }

    private static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event)
    {
        // Drops the old server's stones and death flag so they cannot show on the next server
        // before its reply arrives.
        destinations = List.of();
        deathAllowed = false;
    }

    public static void setDestinations(List<Destination> list, boolean allowDeath)
    {
        // copyOf makes an unmodifiable snapshot, so later changes to the caller's list cannot
        // reach the renderer; it throws on null elements.
        destinations = List.copyOf(list);
        deathAllowed = allowDeath;
    }

    private static boolean isServerPresent()
    {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();

        // False when there is no connection or the server lacks this channel, which turns off
        // markers, menus and double-click together.
        return connection != null && MapstoneNetwork.CHANNEL.isRemotePresent(connection.m_104910_());
    }

    // --- map drawing ---

    public static void renderMarkers(GuiGraphics graphics, @Nullable ResourceKey<Level> dim, double cameraX,
            double cameraZ, double scale, double screenScale, int mouseX, int mouseY)
    {
        // When markers are hidden, an empty list is still passed so render resets the hovered
        // marker to null.
        MapstoneMarkers.render(graphics,
                isServerPresent() && MapstoneConfig.MARKERS.get() ? allDestinations() : List.of(),
                dim, cameraX, cameraZ, scale, screenScale, mouseX, mouseY);
    }

    // --- right-click menu ---

    public static void addMapOptions(List<RightClickOption> options, IRightClickableElement target,
            ResourceKey<Level> dim, int x, int z)
    {
        if (dim == null || !isServerPresent()) return;

        // a marker under the cursor gets its own entry
        Destination marker = MapstoneMarkers.hovered();

        // Using options.size() as the index places each new entry after those already present.
        if (marker != null)
            options.add(new MapstoneOption(travelKey(marker), options.size(), target,
                    () -> travel(marker)).setNameFormatArgs(displayName(marker)));

        // nearby destinations, closest first
        long radius = MapstoneConfig.NEARBY_RADIUS.get();
        // Squared once so the filter can compare squared distances without roots. Radius 256 gives
        // 65,536, so a stone about 200 and 150 blocks off on x and z (roughly 62,500) is listed,
        // but one about 250 and 100 off (roughly 72,500) is not.
        long maxSqr = radius * radius;

        // Leaves out the hovered marker so it is not listed twice and keeps only the clicked
        // dimension. The label shows the rounded root of the squared distance; for example, 62,500
        // shows as 250.
        allDestinations().stream()
                .filter(d -> !d.equals(marker) && d.dimension().equals(dim)
                        && d.horizontalDistanceSqr(x, z) <= maxSqr)
                .sorted(Comparator.comparingDouble(d -> d.horizontalDistanceSqr(x, z)))
                .limit(MapstoneConfig.NEARBY_OPTIONS.get())
                .forEach(d -> options.add(new MapstoneOption("gui.cheatymapstone.travel_nearby",
                        options.size(), target, () -> travel(d))
                        .setNameFormatArgs(displayName(d),
                                String.valueOf(Math.round(Math.sqrt(d.horizontalDistanceSqr(x, z)))))));
    }

    public static void addWaypointOptions(List<RightClickOption> options, IRightClickableElement target,
            int x, int y, int z, boolean yIncluded)
    {
        // The clicked dimension comes from the open screen through MapScreenAccess, so no entry is
        // added unless that screen implements it.
        if (!(Minecraft.m_91087_().f_91080_ instanceof MapScreenAccess map) || !isServerPresent()) return;

        // Only the first matching destination gets an entry, even if several stones sit near the
        // waypoint.
        findWaypointDestination(map.cheatymapstone$getRightClickDim(), x, y, z, yIncluded).ifPresent(d ->
                options.add(new MapstoneOption(travelKey(d), options.size(), target,
                        () -> travel(d)).setNameFormatArgs(displayName(d))));
    }

    // --- double-click ---

    public static void onMapDoubleClick(@Nullable Object hoveredElement, @Nullable ResourceKey<Level> dim)
    {
        if (!MapstoneConfig.DOUBLE_CLICK.get() || !isServerPresent()) return;

        // A hovered waypoint takes priority and is matched to a destination by position. Otherwise
        // the marker found under the cursor in the last frame is used, and that may be null.
        Optional<Destination> target = hoveredElement instanceof Waypoint wp
                ? findWaypointDestination(dim, wp.getX(), wp.getY(), wp.getZ(), wp.isyIncluded())
                : Optional.ofNullable(MapstoneMarkers.hovered());

        target.ifPresent(MapstoneClient::travel);
    }

    private static Optional<Destination> findWaypointDestination(@Nullable ResourceKey<Level> dim,
            int x, int y, int z, boolean yIncluded)
    {
        if (dim == null) return Optional.empty();

        return allDestinations().stream().filter(d -> d.dimension().equals(dim)
                && matchesWaypoint(d, x, y, z, yIncluded)).findFirst();
    }

    /** Within one block horizontally; if Y is set, from one below to three above the stone. */
    static boolean matchesWaypoint(Destination d, int x, int y, int z, boolean yIncluded)
    {
        // Matches a 3x3 block column around the stone. For a stone at y 64, waypoint y values 63
        // to 67 match when Y is included.
        return Math.abs(d.pos().m_123341_() - x) <= 1 && Math.abs(d.pos().m_123343_() - z) <= 1
                && (!yIncluded || (y - d.pos().m_123342_() >= -1 && y - d.pos().m_123342_() <= 3));
    }

    // --- helpers ---

    private static String travelKey(Destination d)
    {
        return d.isDeath() ? "gui.cheatymapstone.travel_death" : "gui.cheatymapstone.travel_waypoint";
    }

    static String displayName(Destination d)
    {
        // Tries the death label first, then the stored name, then an unnamed key chosen by stone
        // kind; an empty name counts as unnamed.
        if (d.isDeath()) return I18n.m_118938_("gui.cheatymapstone.last_death");
        if (!d.name().isEmpty()) return d.name();

        return I18n.m_118938_(d.sharestone() ? "gui.cheatymapstone.unnamed_sharestone"
                : "gui.cheatymapstone.unnamed_waystone");
    }

    private static void travel(Destination d)
    {
        // close the map before travelling
        Minecraft.m_91087_().m_91152_(null);
        // The death marker has its own message without an id, because its Destination carries the
        // synthetic DEATH_ID instead of a stone id.
        MapstoneNetwork.CHANNEL.sendToServer(d.isDeath() ? new TeleportToDeathMessage()
                : new TeleportMessage(d.id()));
    }

    private static List<Destination> allDestinations()
    {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        GlobalPos death = player != null ? player.m_219759_().orElse(null) : null;

        // Returns the shared unmodifiable list itself when no death point is added, so callers may
        // only read the result.
        if (death == null || !deathAllowed) return destinations;

        List<Destination> all = new ArrayList<>(destinations);
        // Built again on each call, so the marker follows the player's current last-death
        // location.
        all.add(Destination.death(death.m_122640_(), death.m_122646_()));

        return all;
    }
}
