// Stand-in for Waystones' WaystoneManager: the waystones placed on a server.
package net.blay09.mods.waystones.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import net.blay09.mods.waystones.api.IWaystone;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;

public class WaystoneManager {
    /**
     * Here each server object gets one manager held in a static map, while Waystones keeps its
     * list as saved data of the world.
     */
    private static final Map<MinecraftServer, WaystoneManager> MANAGERS = new HashMap<>();

    private final Map<UUID, IWaystone> waystones = new LinkedHashMap<>();

    public static WaystoneManager get(MinecraftServer server) {
        return MANAGERS.computeIfAbsent(server, s -> new WaystoneManager());
    }

    public void addWaystone(IWaystone waystone) {
        waystones.put(waystone.getWaystoneUid(), waystone);
    }

    public Stream<IWaystone> getWaystonesByType(ResourceLocation type) {
        return waystones.values().stream().filter(waystone -> waystone.getWaystoneType().equals(type));
    }

    public Optional<IWaystone> getWaystoneById(UUID uid) {
        return Optional.ofNullable(waystones.get(uid));
    }
}
