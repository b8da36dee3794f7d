// Stand-in for Waystones' PlayerWaystoneManager: the waystones each player activated.
package net.blay09.mods.waystones.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.WaystoneTeleportError;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class PlayerWaystoneManager {
    /**
     * Activations live in one static map keyed by UUID here, while Waystones stores them in the
     * player's saved data.
     */
    private static final Map<UUID, List<IWaystone>> ACTIVATED = new HashMap<>();

    public static void activateWaystone(Player player, IWaystone waystone) {
        ACTIVATED.computeIfAbsent(player.m_20148_(), uuid -> new ArrayList<>()).add(waystone);
    }

    public static List<IWaystone> getWaystones(Player player) {
        return ACTIVATED.getOrDefault(player.m_20148_(), List.of());
    }

    public static boolean isWaystoneActivated(Player player, IWaystone waystone) {
        return getWaystones(player).contains(waystone);
    }

    public static Consumer<WaystoneTeleportError> informRejectedTeleport(Player player) {
        return error -> player.m_5661_(Component.m_237115_(error.getTranslationKey()), true);
    }
}
