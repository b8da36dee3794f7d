// Stand-in for the game's client start: loads the mod, joins an integrated server and plays one short scene on the world map.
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
        int x = map.screenX(market.getPos().x());
        int y = map.screenY(market.getPos().z());
        GuiGraphics graphics = new GuiGraphics();
        map.renderPreDropdown(graphics, x, y, 0);
        System.out.println("The map drew, with the mouse on Market:");
        graphics.drawn.forEach(line -> System.out.println("  " + line));

        map.mapClicked(0, x, y);
        map.mapClicked(0, x, y);
        System.out.println("After the double click the player stands at " + player.m_20183_() + " in "
                + player.m_284548_().dimension().location() + "; the map is " + (Minecraft.m_91087_().f_91080_ == null ? "closed" : "open"));
        System.out.println("Messages: " + player.messages);
    }
}
