/*
 * Checks start-up and login. The loader builds the mod, both config files are written with their
 * defaults, and the channel registers its four message types. It also checks that edited values
 * are read after a reload and that out-of-range ones fall back to their defaults. Finally it
 * checks the starter sharestone, which is given once on a player's first successful login.
 */
package de.peldedor.cheatymapstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.peldedor.cheatymapstone.network.DestinationsMessage;
import de.peldedor.cheatymapstone.network.MapstoneNetwork;
import de.peldedor.cheatymapstone.network.RequestDestinationsMessage;
import de.peldedor.cheatymapstone.network.TeleportMessage;
import de.peldedor.cheatymapstone.network.TeleportToDeathMessage;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.blay09.mods.waystones.Waystones;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.Loader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {

    @Test
    void startConstructsTheModWhichWritesBothConfigsAndRegistersItsMessages() throws IOException {
        assertInstanceOf(CheatyMapstone.class, Loader.mods.get(0));
        assertTrue(Files.readString(GAME_DIR.resolve("config/cheatymapstone-server.toml"))
                .contains("(0 = none).\n\t#Range: 0 ~ 3600\n\tcooldownSeconds = 0"));
        assertTrue(Files.readString(GAME_DIR.resolve("config/cheatymapstone-client.toml")).contains("nearbyRadius = 256"));
        // The list is compared by position, so the order in which the four messages are registered
        // is checked too.
        assertEquals(List.of(RequestDestinationsMessage.class, DestinationsMessage.class, TeleportMessage.class,
                TeleportToDeathMessage.class), MapstoneNetwork.CHANNEL.messages);
    }

    @Test
    void anEditedValueIsReadAfterTheReloadAndAnOutOfRangeOneFallsBackToItsDefault() throws IOException {
        config("cooldownSeconds", 5);
        assertEquals(5, MapstoneConfig.COOLDOWN_SECONDS.get());
        config("nearbyRadius", 5);
        // 5 lies outside nearbyRadius's range, so the default 256 is read instead.
        assertEquals(256, MapstoneConfig.NEARBY_RADIUS.get());
    }

    @Test
    void theFirstLoginGivesOneSharestoneAndNoLaterLoginDoesAlsoAfterADeath() {
        assertEquals(List.of(new ItemStack(ForgeRegistries.ITEMS.getValue(Waystones.SHARESTONE))), player.inventory);
        assertEquals("You received a sharestone to start your travels.", lastMessage());
        server.leave(player);
        player = server.join(player.m_6302_());
        // Rejoining keeps the one item and gives no second one.
        assertEquals(1, player.inventory.size());
        player = server.respawn(player);
        server.leave(player);
        player = server.join(player.m_6302_());
        // After the respawn the next join gives nothing. The gift is tied to the first login, not
        // to an empty inventory.
        assertTrue(player.inventory.isEmpty());
    }

    @Test
    void switchedOffOrWithoutTheItemNoSharestoneIsGivenAndTheNextLoginGivesIt() throws IOException {
        config("sharestone", false);
        // With the option off, Off gets nothing.
        assertTrue(server.join("Off").inventory.isEmpty());
        config("sharestone", true);
        // With the sharestone item taken out of the registry, Late's first login gives nothing.
        // Once the item is back, Late's next login gives one, so a login without the item does not
        // count as the first.
        Item sharestone = ForgeRegistries.ITEMS.values.remove(Waystones.SHARESTONE);
        ServerPlayer late = server.join("Late");
        ForgeRegistries.ITEMS.values.put(Waystones.SHARESTONE, sharestone);
        assertTrue(late.inventory.isEmpty());
        server.join("Late");
        assertEquals(1, late.inventory.size());
    }
}
