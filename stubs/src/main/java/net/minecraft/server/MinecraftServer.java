// Stand-in for the integrated MinecraftServer: an overworld and a nether, players joining through a Connection.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.NetworkRegistry;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, ServerPlayer> players = new HashMap<>();
    private final boolean modded;

    public MinecraftServer(boolean modded) {
        this.modded = modded;
        // Only the overworld and the nether exist here, although Minecraft also loads the End, so
        // looking up Level.END gives null.
        levels.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD));
        levels.put(Level.NETHER, new ServerLevel(Level.NETHER));
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public void tick(int ticks) {
        // Only advances game time; unlike Minecraft, nothing else in the levels ticks.
        levels.values().forEach(level -> level.gameTime += ticks);
    }

    public ServerPlayer join(String name) {
        ServerPlayer player = players.computeIfAbsent(name,
                n -> new ServerPlayer(this, m_129880_(Level.OVERWORLD), UUID.randomUUID(), n));
        Connection client = new Connection(null);
        player.connection = new Connection(player);
        NetworkRegistry.connect(client, player.connection, modded);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91074_ = new LocalPlayer(player.m_20148_(), name);
        minecraft.f_91074_.lastDeath = player.lastDeath;
        minecraft.connection = new ClientPacketListener(client);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(null);
        minecraft.connection = null;
        minecraft.f_91074_ = null;
        player.connection = null;
    }

    /** Died where it stands: the new entity keeps Forge's PlayerPersisted data. */
    public ServerPlayer respawn(ServerPlayer dead) {
        // Unlike Forge, this fires no clone or respawn event, and the new player stays at 0,0,0 in
        // the overworld rather than at a spawn point.
        ServerPlayer player = new ServerPlayer(this, m_129880_(Level.OVERWORLD), dead.m_20148_(), dead.m_6302_());
        player.getPersistentData().m_128365_("PlayerPersisted", dead.getPersistentData().m_128469_("PlayerPersisted"));
        player.lastDeath = Optional.of(new GlobalPos(dead.m_284548_().dimension(), dead.m_20183_()));
        player.connection = dead.connection;
        player.connection.player = player;
        players.put(player.m_6302_(), player);
        Minecraft.m_91087_().f_91074_.lastDeath = player.lastDeath;
        return player;
    }
}
