// Stand-in for the game's client start: loads the mod, joins an integrated server and plays one scene on the world map.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.Waystone;
import net.blay09.mods.waystones.core.WaystoneManager;
import net.blay09.mods.waystones.core.WaystoneTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.Loader;

import xaero.map.gui.GuiMap;

public final class Main {
    /**
     * Minecraft's client entry point starts the whole game, but this one only loads the mod and
     * joins a local server. It then adds three waystones, hovers the map over one of them,
     * double-clicks it and prints what was drawn and where the player ended up.
     */
    public static void main(String[] args) throws Exception {
        Loader.start(Path.of(args.length > 0 ? args[0] : "run"));
        MinecraftServer server = new MinecraftServer(true);
        ServerPlayer player = server.join("Dev");
        WaystoneManager waystones = WaystoneManager.get(server);
        Waystone home = new Waystone(WaystoneTypes.WAYSTONE, "Home", Level.OVERWORLD, new BlockPos(20, 64, 10));
        Waystone market = new Waystone(WaystoneTypes.getSharestone(DyeColor.RED), "Market", Level.OVERWORLD, new BlockPos(60, 70, -40));
        waystones.addWaystone(home);
        waystones.addWaystone(new Waystone(WaystoneTypes.WAYSTONE, "Unvisited", Level.OVERWORLD, new BlockPos(-30, 64, 5)));
        waystones.addWaystone(market);
        PlayerWaystoneManager.activateWaystone(player, home);

        GuiMap map = new GuiMap(Level.OVERWORLD, 0, 0);
        Minecraft.m_91087_().m_91152_(map);
        int x = map.screenX(60), y = map.screenY(-40);
        GuiGraphics graphics = new GuiGraphics();
        map.renderPreDropdown(graphics, x, y, 0);
        System.out.println("Drawn, the mouse on Market: " + graphics.drawn);
        map.mapClicked(0, x, y);
        map.mapClicked(0, x, y);
        System.out.println("Double-clicked, the player is at " + player.m_20183_() + "; messages: " + player.messages);
    }
}
