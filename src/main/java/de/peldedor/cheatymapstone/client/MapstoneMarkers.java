/*
 * Draws a small lettered square on the world map for each destination in the viewed dimension and
 * remembers which one is under the mouse. Each render call first clears that hover result. It then
 * converts world positions to GUI pixels, skips markers that are off screen or covered by an
 * enabled minimap waypoint, and draws the label last. MapstoneClient's menus and double-click read
 * the stored hover, so it always reflects the most recent frame.
 */
package de.peldedor.cheatymapstone.client;

import de.peldedor.cheatymapstone.Destination;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import xaero.map.mods.SupportMods;
import xaero.map.mods.gui.Waypoint;

/**
 * Draws sharestones, the last death and waystones without an xaero waypoint onto
 * the world map. Destinations that already have an xaero waypoint are left to xaero.
 */
public final class MapstoneMarkers
{
    private static final int HALF_SIZE = 4;
    /** Hover/click tolerance in screen pixels. */
    private static final int HOVER_RADIUS = 6;

    /**
     * Null when nothing was under the cursor or no markers were drawn in the last frame.
     */
    @Nullable
    private static Destination hovered;

    private MapstoneMarkers() {}

    @Nullable
    public static Destination hovered()
    {
        return hovered;
    }

    public static void render(GuiGraphics graphics, List<Destination> destinations, @Nullable ResourceKey<Level> dim,
            double cameraX, double cameraZ, double scale, double screenScale, int mouseX, int mouseY)
    {
        hovered = null;

        // screenScale is a divisor below, so zero or a negative value would break the conversion.
        if (dim == null || screenScale <= 0.0 || destinations.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;
        double halfMapW = mc.m_91268_().m_85441_() / 2.0;
        double halfMapH = mc.m_91268_().m_85442_() / 2.0;
        int guiW = mc.m_91268_().m_85445_();
        int guiH = mc.m_91268_().m_85446_();

        Destination hoveredNow = null;
        int hoveredX = 0, hoveredY = 0;

        // A later match overwrites an earlier one, so where markers overlap the last in the list
        // gets the hover and the label.
        for (Destination d : destinations)
        {
            if (!d.dimension().equals(dim)) continue;
            if (hasXaeroWaypoint(d)) continue;

            // world coordinate -> GUI coordinate
            int x = (int) Math.round(((d.pos().m_123341_() + 0.5 - cameraX) * scale + halfMapW) / screenScale);
            int y = (int) Math.round(((d.pos().m_123343_() + 0.5 - cameraZ) * scale + halfMapH) / screenScale);

            // skip markers outside the visible area
            if (x < -HALF_SIZE || y < -HALF_SIZE || x > guiW + HALF_SIZE || y > guiH + HALF_SIZE) continue;

            drawMarker(graphics, font, d, x, y);

            if (Math.abs(mouseX - x) <= HOVER_RADIUS && Math.abs(mouseY - y) <= HOVER_RADIUS)
            {
                hoveredNow = d;
                hoveredX = x;
                hoveredY = y;
            }
        }

        if (hoveredNow != null)
        {
            // Drawn after the loop so no later marker paints over the label, and placed 12 pixels
            // above the square's top edge.
            drawLabel(graphics, font, MapstoneClient.displayName(hoveredNow), hoveredX, hoveredY - HALF_SIZE - 12);
            hovered = hoveredNow;
        }
    }

    private static void drawMarker(GuiGraphics graphics, Font font, Destination d, int x, int y)
    {
        // Sets the top alpha byte to 0xFF, so the marker is always opaque.
        int color = 0xFF000000 | d.color();

        // dark outline around the coloured square
        graphics.m_280509_(x - HALF_SIZE - 1, y - HALF_SIZE - 1, x + HALF_SIZE + 2, y + HALF_SIZE + 2, 0xE0101418);
        // One pixel smaller on each side than the outline, which leaves a 9x9 square inside an
        // 11x11 border.
        graphics.m_280509_(x - HALF_SIZE, y - HALF_SIZE, x + HALF_SIZE + 1, y + HALF_SIZE + 1, color);

        String letter = d.isDeath() ? "X" : d.sharestone() ? "S" : "W";

        graphics.m_280056_(font, letter, x - font.m_92895_(letter) / 2 + 1, y - HALF_SIZE + 1, 0xFF101418, false);
    }

    private static void drawLabel(GuiGraphics graphics, Font font, String text, int x, int y)
    {
        int w = font.m_92895_(text);

        graphics.m_280509_(x - w / 2 - 3, y - 2, x + w / 2 + 3, y + 10, 0xC0101418);
        graphics.m_280056_(font, text, x - w / 2, y, 0xFFFFFFFF, false);
    }

    private static boolean hasXaeroWaypoint(Destination d)
    {
        // With no minimap or no waypoint list, every destination gets this mod's own marker.
        if (!SupportMods.minimap() || SupportMods.xaeroMinimap.getWaypoints() == null) return false;

        for (Waypoint wp : SupportMods.xaeroMinimap.getWaypoints())
            if (!wp.isDisabled() && MapstoneClient.matchesWaypoint(d,
                    wp.getX(), wp.getY(), wp.getZ(), wp.isyIncluded())) return true;

        return false;
    }
}
