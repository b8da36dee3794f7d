/*
 * Sends teleport messages through the channel as the current player and checks the server's
 * answers. These cover the player's position, the cooldown message, refusals for stones the player
 * may not use, the Waystones error for a missing level, and travel to the death point with its
 * search for a landing block. stone() places an unnamed stone at y 64, z 0 in the overworld, and
 * travel() asks for it by uid.
 */
package de.peldedor.cheatymapstone;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.peldedor.cheatymapstone.network.TeleportMessage;
import de.peldedor.cheatymapstone.network.TeleportToDeathMessage;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.Waystone;
import net.blay09.mods.waystones.core.WaystoneTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import xaero.map.gui.GuiMap;

class TeleportTest extends GameTest {
    static final String NOT_ALLOWED = "You may not travel there from the map.";
    static final String NO_DEATH = "There is no death point to travel to.";

    /**
     * The death tests fill this level's blocks and read its sounds.
     */
    final ServerLevel overworld = server.m_129880_(Level.OVERWORLD);

    Waystone stone(ResourceLocation type, int x) {
        return place(type, "", Level.OVERWORLD, x, 64, 0);
    }

    static void travel(Waystone waystone) {
        send(new TeleportMessage(waystone.getWaystoneUid()));
    }

    @Test
    void anAllowedTravelMovesThePlayerAndStartsTheCooldown() throws IOException {
        config("cooldownSeconds", 5);
        Waystone home = stone(WaystoneTypes.WAYSTONE, 20);
        PlayerWaystoneManager.activateWaystone(player, home);
        travel(home);
        // tryTeleport puts the player 1.5 blocks east of the stone, so the stone at x 20 gives
        // block 21.
        assertEquals(new BlockPos(21, 64, 0), player.m_20183_());
        server.tick(30);
        Waystone sharestone = stone(WaystoneTypes.getSharestone(null), 60);
        travel(sharestone);
        // The cooldown of 5 seconds is 100 ticks at 20 ticks a second. After 30 ticks, 70 ticks
        // (3.5 seconds) remain, shown as 4. After 70 more ticks the same request goes through.
        assertEquals("You can travel from the map again in 4 seconds.", lastMessage());
        assertEquals(new BlockPos(21, 64, 0), player.m_20183_());
        server.tick(70);
        travel(sharestone);
        assertEquals(new BlockPos(61, 64, 0), player.m_20183_());
    }

    @Test
    void refusedTargetsAreNotAllowedAndARejectedTeleportStartsNoCooldown() throws IOException {
        config("cooldownSeconds", 5);
        config("sharestones", false);
        // Refused are a waystone the player never activated, a sharestone while sharestones is
        // off, and a stone never added to the manager.
        for (Waystone refused : List.of(stone(WaystoneTypes.WAYSTONE, 20), stone(WaystoneTypes.getSharestone(null), 30),
                new Waystone(WaystoneTypes.WAYSTONE, "", Level.OVERWORLD, new BlockPos(0, 0, 0)))) {
            // Clearing the messages each round makes lastMessage read this round's answer. The
            // stone's toString names the failing case.
            player.messages.clear();
            travel(refused);
            assertEquals(NOT_ALLOWED, lastMessage(), refused.toString());
        }
        config("sharestones", true);
        travel(place(WaystoneTypes.getSharestone(null), "", Level.END, 5, 64, 5));
        // This server has no End level, so the Waystones error key comes back untranslated.
        assertEquals("chat.waystones.cannot_teleport_missing_level", lastMessage());
        // The refusals started no cooldown, so with 5 seconds configured this travel goes through
        // at once.
        travel(stone(WaystoneTypes.getSharestone(null), 60));
        assertEquals(new BlockPos(61, 64, 0), player.m_20183_());
    }

    @Test
    void deathTravelFromTheMapLandsOnTheFirstFreeDrySpotAboveTheDeathPoint() {
        player.m_8999_(overworld, 5.5, 64, 5.5, 0, 0);
        // Respawning after standing at (5.5,64,5.5) leaves the death point at that block.
        player = server.respawn(player);
        overworld.blocks.put(new BlockPos(5, 64, 5), BlockState.STONE);
        // With stone at 64 and water at 66 in the column, the player lands at block 68.
        overworld.blocks.put(new BlockPos(5, 66, 5), BlockState.WATER);
        GuiMap map = openMap(Level.OVERWORLD);
        frame(map, 5, 5);
        // Two left clicks on the same spot over the death marker make the double click that sends
        // the request.
        map.mapClicked(0, map.screenX(5), map.screenY(5));
        map.mapClicked(0, map.screenX(5), map.screenY(5));
        assertEquals(new BlockPos(5, 68, 5), player.m_20183_());
        // The same sound is played twice, first at (0,0,0) and then at the landing block.
        assertEquals(List.of(Map.entry(SoundEvents.f_11852_, new BlockPos(0, 0, 0)),
                Map.entry(SoundEvents.f_11852_, new BlockPos(5, 68, 5))), overworld.sounds);
    }

    @Test
    void deathTravelFallsBackToTheSurfaceAndIsRefusedWithoutADeathPointOrWhenOff() throws IOException {
        send(new TeleportToDeathMessage());
        assertEquals(NO_DEATH, lastMessage());
        player.lastDeath = Optional.of(new GlobalPos(Level.END, new BlockPos(0, 64, 0)));
        player.messages.clear();
        send(new TeleportToDeathMessage());
        // A death in the End, which this server lacks, gives the same answer as no death at all.
        assertEquals(NO_DEATH, lastMessage());

        player.lastDeath = Optional.of(new GlobalPos(Level.OVERWORLD, new BlockPos(5, 64, 5)));
        // With every block from 64 to 100 stone, no spot is free, and the player is put on the
        // surface above the column at 101.
        for (int y = 64; y <= 100; y++) overworld.blocks.put(new BlockPos(5, y, 5), BlockState.STONE);
        send(new TeleportToDeathMessage());
        assertEquals(new BlockPos(5, 101, 5), player.m_20183_());

        config("lastDeath", false);
        send(new TeleportToDeathMessage());
        // With lastDeath off, the general refusal is given although a death point exists.
        assertEquals(NOT_ALLOWED, lastMessage());
    }
}
