/*
 * Provides shared fixtures for the game tests. All instances share the single Minecraft client,
 * and each test instance gets its own MinecraftServer. Before each test, every registered config
 * file is deleted and reloaded, the minimap's waypoint list is emptied and a player with a unique
 * name joins. After the test that player leaves. Helpers place waystones, open the world map,
 * render one frame as a list of drawn strings, rewrite config keys, and send messages or count
 * packets.
 */
package de.peldedor.cheatymapstone;

import de.peldedor.cheatymapstone.network.MapstoneNetwork;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.blay09.mods.waystones.core.Waystone;
import net.blay09.mods.waystones.core.WaystoneManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.Loader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import xaero.map.gui.GuiMap;
import xaero.map.mods.SupportMods;

/** Starts the loader once; each test joins a new player to a new integrated server with default options. */
abstract class GameTest {
    static final Path GAME_DIR;
    private static int joined;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("game");
            Loader.start(GAME_DIR);
        } catch (Exception e) {
            // A failed start becomes an initializer error of this class, so every test that loads
            // it fails.
            throw new ExceptionInInitializerError(e);
        }
    }

    final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * The true argument is what MapTest turns to false to get a server without the mod channel.
     */
    final MinecraftServer server = new MinecraftServer(true);
    ServerPlayer player;

    @BeforeEach
    void join() throws IOException {
        // Deleting and then reloading each file means edits made by config() in an earlier test do
        // not carry over.
        for (ModConfig config : ModLoadingContext.get().configs) {
            Files.delete(config.path());
            config.reload();
        }
        SupportMods.xaeroMinimap.waypoints.clear();
        // joined is static, so names run Player0, Player1 and so on across every test in the JVM,
        // and no two tests share a player.
        player = server.join("Player" + joined++);
    }

    @AfterEach
    void leave() {
        server.leave(player);
    }

    /** Sets the key in whichever config file has it, then reloads the files. */
    static void config(String key, Object value) throws IOException {
        for (ModConfig config : ModLoadingContext.get().configs) {
            String text = Files.readString(config.path());
            // (?m) lets ^ match at each line start, and group 1 keeps the indent. For example,
            // config("nearbyRadius", 5) turns "\tnearbyRadius = 256" into "\tnearbyRadius = 5".
            // The " = " after the key keeps "sharestone" from matching "sharestones = ...". A file
            // without the key is written back unchanged and still reloaded. The key goes into the
            // regex as it is, so it must hold no regex metacharacters.
            Files.writeString(config.path(), text.replaceAll("(?m)^(\\s*)" + key + " = .*", "$1" + key + " = " + value));
            config.reload();
        }
    }

    Waystone place(ResourceLocation type, String name, ResourceKey<Level> dimension, int x, int y, int z) {
        Waystone waystone = new Waystone(type, name, dimension, new BlockPos(x, y, z));
        // Registering the stone with this test's server's manager lets server-side lookups by uid
        // find it.
        WaystoneManager.get(server).addWaystone(waystone);
        return waystone;
    }

    GuiMap openMap(ResourceKey<Level> dimension) {
        GuiMap map = new GuiMap(dimension, 0, 0);
        minecraft.m_91152_(map);
        return map;
    }

    static List<String> frame(GuiMap map, int blockX, int blockZ) {
        GuiGraphics graphics = new GuiGraphics();
        // The mouse is placed over the given block through the map's own block-to-screen
        // conversion, so hover-dependent drawing follows that block.
        map.renderPreDropdown(graphics, map.screenX(blockX), map.screenY(blockZ), 0);
        return graphics.drawn;
    }

    static List<String> texts(List<String> drawn) {
        // Only "text " entries are kept, with that prefix and the last " at ..." part cut off, so
        // "text Home at <position>" gives "Home". lastIndexOf lets a text that itself contains "
        // at " survive.
        return drawn.stream().filter(s -> s.startsWith("text ")).map(s -> s.substring(5, s.lastIndexOf(" at "))).toList();
    }

    static void send(Object message) {
        MapstoneNetwork.CHANNEL.sendToServer(message);
    }

    String lastMessage() {
        // This fails if the player has had no message, since the index is then -1.
        return player.messages.get(player.messages.size() - 1).getString();
    }

    int sent() {
        // This reads the sent counter reached through the client's connection listener, which the
        // tests compare before and after clicks.
        return minecraft.m_91403_().m_104910_().sent;
    }
}
