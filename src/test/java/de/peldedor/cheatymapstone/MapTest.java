/*
 * Drives the world map screen from start to end. Stones are placed on the test server, the map is
 * opened, and frames and clicks are replayed. The drawn texts, right-click entries, player
 * position and packet count are then checked. The checks cover which stones are fetched and in
 * what order, when markers hide or show a label, how the right-click travel list is chosen, which
 * waypoints match a stone, and the timing and distance rules of double-click travel.
 */
package de.peldedor.cheatymapstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.util.List;

import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.WaystoneTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import xaero.map.gui.GuiMap;
import xaero.map.gui.dropdown.rightclick.RightClickOption;
import xaero.map.mods.SupportMods;
import xaero.map.mods.gui.Waypoint;

class MapTest extends GameTest {
    /**
     * A null colour gives the uncoloured sharestone type.
     */
    static final ResourceLocation SHARESTONE = WaystoneTypes.getSharestone(null);

    void home() {
        // Activation makes Home count among this player's own waystones, which the map draws as W.
        PlayerWaystoneManager.activateWaystone(player, place(WaystoneTypes.WAYSTONE, "Home", Level.OVERWORLD, 20, 64, 10));
    }

    static List<String> rightClick(GuiMap map, int blockX, int blockZ) {
        // A frame is rendered first so the map knows what is hovered before button 1, the right
        // button, clicks there.
        frame(map, blockX, blockZ);
        map.mapClicked(1, map.screenX(blockX), map.screenY(blockZ));
        return map.rightClickMenu.stream().map(RightClickOption::getDisplayName).toList();
    }

    @Test
    void openingTheMapFetchesActivatedWaystonesThenSharestonesOfEveryColour() throws IOException {
        place(WaystoneTypes.WAYSTONE, "Unvisited", Level.OVERWORLD, -30, 64, 5);
        place(WaystoneTypes.getSharestone(DyeColor.RED), "Market", Level.OVERWORLD, 60, 70, -40);
        place(SHARESTONE, "", Level.OVERWORLD, 40, 64, 40);
        home();
        List<String> drawn = frame(openMap(Level.OVERWORLD), 1000, 1000);
        // The unvisited, unactivated waystone draws nothing. What remains is W for the activated
        // Home and an S for each sharestone, coloured or not. Fills containing #E0 are left out of
        // the colour comparison.
        assertEquals(List.of("W", "S", "S"), texts(drawn));
        assertEquals(List.of("#FF2BD4C4", "#FFB46BFF", "#FFFF0000"), drawn.stream()
                .filter(s -> s.startsWith("fill") && !s.contains("#E0")).map(s -> s.substring(s.indexOf('#'))).toList());

        // After a respawn a fourth text, X, is drawn for the death point. It goes again once
        // lastDeath is off, and with sharestones off only W remains.
        player = server.respawn(player);
        assertEquals(List.of("W", "S", "S", "X"), texts(frame(openMap(Level.OVERWORLD), 1000, 1000)));
        config("sharestones", false);
        config("lastDeath", false);
        assertEquals(List.of("W"), texts(frame(openMap(Level.OVERWORLD), 1000, 1000)));
    }

    @Test
    void loggingOutEmptiesTheListAndAServerWithoutTheChannelIsSentNothing() {
        home();
        openMap(Level.OVERWORLD);
        server.leave(player);
        player = server.join("Other");
        // A newly built map for the next player draws nothing, so the list fetched before the
        // logout was dropped.
        assertEquals(List.of(), texts(frame(new GuiMap(Level.OVERWORLD, 0, 0), 0, 0)));
        server.leave(player);
        player = new MinecraftServer(false).join("Vanilla");
        openMap(Level.OVERWORLD);
        // The player on a server built with false opens the map, and no packet is counted.
        assertEquals(0, sent());
    }

    @Test
    void markersShowStonesOfTheShownDimensionWithoutWaypointAndLabelTheHoveredOne() throws IOException {
        home();
        place(SHARESTONE, "", Level.OVERWORLD, 40, 64, 40);
        place(SHARESTONE, "Far", Level.OVERWORLD, 1000, 64, 0);
        place(SHARESTONE, "Nether", Level.NETHER, 5, 64, 5);
        place(SHARESTONE, "Marked", Level.OVERWORLD, -50, 64, -50);
        place(SHARESTONE, "Hidden", Level.OVERWORLD, -80, 64, 20);
        // Marked and Hidden get no S because a waypoint stands in their column: wp is one block
        // off in x, and "off" stands on Hidden but draws no text itself. Nether is in the other
        // dimension, so the two S markers are the unnamed stone and Far.
        SupportMods.xaeroMinimap.waypoints.addAll(List.of(new Waypoint("wp", -49, 66, -50, true, false),
                new Waypoint("off", -80, 64, 20, true, true)));
        GuiMap map = openMap(Level.OVERWORLD);
        assertEquals(List.of("W", "S", "S", "Home", "wp"), texts(frame(map, 20, 10)));
        // An empty name is labelled "Unnamed sharestone".
        assertEquals(List.of("W", "S", "S", "Unnamed sharestone", "wp"), texts(frame(map, 40, 40)));
        config("markers", false);
        // With markers off, W, S and the hover label go, but the minimap's own waypoint text
        // stays.
        assertEquals(List.of("wp"), texts(frame(map, 20, 10)));
    }

    @Test
    void rightClickListsTheHoveredMarkerThenTheNearestStonesAndTravels() {
        home();
        place(SHARESTONE, "Far", Level.OVERWORLD, 21, 64, 200);
        place(SHARESTONE, "Farther", Level.OVERWORLD, 21, 64, 250);
        place(SHARESTONE, "Out", Level.OVERWORLD, 21, 64, 300);
        place(SHARESTONE, "Nether", Level.NETHER, 25, 64, 10);
        place(SHARESTONE, "Mid", Level.OVERWORLD, 21, 64, 40);
        place(SHARESTONE, "Near", Level.OVERWORLD, 35, 64, 10);
        GuiMap map = openMap(Level.OVERWORLD);
        // The hovered Home comes first, then the nearest sharestones by distance from block
        // (20,10), rounded up. Near is 15, Mid at (21,40) is about 30.02 and shown as 31, and Far
        // is about 190.003 and shown as 191. Farther, at about 240 blocks and so inside the
        // default radius of 256, is still left out, so only three follow.
        assertEquals(List.of("X: 21, Z: 10", "Travel to Home", "Travel to Near (15 blocks)", "Travel to Mid (31 blocks)",
                "Travel to Far (191 blocks)"), rightClick(map, 20, 10));
        // Entry 2 is Near at (35,64,10). The player lands 1.5 blocks east, at block (36,64,10),
        // and the map screen is closed.
        map.rightClickMenu.get(2).onAction(map);
        assertEquals(new BlockPos(36, 64, 10), player.m_20183_());
        assertNull(minecraft.f_91080_);
    }

    @Test
    void aWaypointOffersTravelToTheStoneInItsColumn() {
        place(SHARESTONE, "Market", Level.OVERWORLD, 60, 70, -40);
        GuiMap map = openMap(Level.OVERWORLD);
        // Each row is x, y, z, whether the waypoint has a y, and whether travel is offered.
        // Against the stone at (60,70,-40), x and z may differ by 1 (61 and -39 match, 62 does
        // not). y may run from 69 to 73, so 74 and 68 fail. A waypoint without y matches at any
        // height.
        int[][] cases = {{61, 69, -39, 1, 1}, {60, 73, -40, 1, 1}, {60, 74, -40, 1, 0}, {60, 68, -40, 1, 0},
                {62, 70, -40, 1, 0}, {60, 0, -41, 0, 1}};
        for (int[] c : cases) {
            SupportMods.xaeroMinimap.waypoints.clear();
            SupportMods.xaeroMinimap.waypoints.add(new Waypoint("wp", c[0], c[1], c[2], c[3] == 1, false));
            assertEquals(c[4] == 1 ? List.of("wp", "Travel to Market") : List.of("wp"), rightClick(map, c[0], c[2]));
        }
        // The last waypoint, with no y at (60,-41), offers nothing on the Nether map, since Market
        // is in the overworld.
        assertEquals(List.of("wp"), rightClick(openMap(Level.NETHER), 60, -41));
    }

    @Test
    void twoLeftClicksWithin400MsAnd6PxTravelOnceAnotherButtonBetweenKeepsThePair() throws Exception {
        home();
        GuiMap map = openMap(Level.OVERWORLD);
        frame(map, 20, 10);
        int x = map.screenX(20), y = map.screenY(10), sent = sent();
        // A left click, a right click and then a left click 6 px off in both axes still make a
        // pair and travel. The fourth click, 6 px from the third, sends nothing, so a pair that
        // travelled is used up.
        map.mapClicked(0, x, y);
        map.mapClicked(1, x, y);
        map.mapClicked(0, x + 6, y - 6);
        map.mapClicked(0, x, y);
        assertEquals(new BlockPos(21, 64, 10), player.m_20183_());
        // The new map starts with no pending first click. The clicks 7 px apart do not pair, and
        // neither does a second click after 401 ms. With doubleClick off, even a same-spot click
        // soon after sends nothing, so the count rises by only the one travel.
        map = new GuiMap(Level.OVERWORLD, 0, 0);
        map.mapClicked(0, x, y);
        map.mapClicked(0, x + 7, y);
        Thread.sleep(401);
        map.mapClicked(0, x + 7, y);
        config("doubleClick", false);
        map.mapClicked(0, x + 7, y);
        assertEquals(sent + 1, sent());
    }
}
