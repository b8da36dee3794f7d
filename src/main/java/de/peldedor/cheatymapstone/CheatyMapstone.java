/*
 * Sets up the mod when it loads. It registers the config options and the network channel, and adds
 * the first-join sharestone handler to the Forge event bus. On the physical client only, it also
 * starts the map integration.
 */
package de.peldedor.cheatymapstone;

import com.mojang.logging.LogUtils;

import de.peldedor.cheatymapstone.client.MapstoneClient;
import de.peldedor.cheatymapstone.network.MapstoneNetwork;
import de.peldedor.cheatymapstone.server.StarterSharestone;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/** Mod entry point. */
@Mod(CheatyMapstone.MOD_ID)
public class CheatyMapstone
{
    public static final String MOD_ID = "cheatymapstone";
    public static final Logger LOGGER = LogUtils.getLogger();

    public CheatyMapstone()
    {
        MapstoneConfig.register();
        MapstoneNetwork.register();

        MinecraftForge.EVENT_BUS.addListener(StarterSharestone::onPlayerLoggedIn);

        // DistExecutor runs the client setup only on the client side, so a dedicated server never
        // loads the map and rendering classes.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> MapstoneClient::init);
    }
}
