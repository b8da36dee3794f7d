/*
 * Builds the destination list for a player, checks permission again when a teleport is requested,
 * and carries out waystone and death-location teleports. Config flags decide whether waystones,
 * sharestones and death travel are offered at all. Both teleport paths share one cooldown map
 * keyed by player UUID, checked before travel and started only after a teleport succeeds. Death
 * teleports search upward for open space before moving the player.
 */
package de.peldedor.cheatymapstone.server;

import de.peldedor.cheatymapstone.CheatyMapstone;
import de.peldedor.cheatymapstone.Destination;
import de.peldedor.cheatymapstone.MapstoneConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.blay09.mods.waystones.api.IWaystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.core.PlayerWaystoneManager;
import net.blay09.mods.waystones.core.WarpMode;
import net.blay09.mods.waystones.core.WaystoneManager;
import net.blay09.mods.waystones.core.WaystoneTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.levelgen.Heightmap;

/** Server-side logic: destination collection, authorization and teleporting. */
public final class MapstoneServer {

    // Marker colors for waystones and for sharestones without a dye color.
    private static final int WAYSTONE_COLOR = 0x2BD4C4;
    /**
     * SHARESTONE_COLOR is used when a sharestone's type name yields no dye.
     */
    private static final int SHARESTONE_COLOR = 0xB46BFF;
    /**
     * SAFE_SPOT_SEARCH_UP is the number of extra blocks checked above the start height.
     */
    private static final int SAFE_SPOT_SEARCH_UP = 32;

    /**
     * Holds the game-time tick of each player's last successful teleport. It is a static map
     * shared by waystone and death travel, and it is kept only in memory.
     */
    private static final Map<UUID, Long> LAST_TELEPORT = new HashMap<>();

    private MapstoneServer() {}

    /** Collects everything the player may travel to, keyed by waystone uid (no duplicates). */
    public static List<Destination> getDestinations(ServerPlayer player) {
        // LinkedHashMap keeps insertion order, so activated waystones come first and sharestones
        // follow.
        Map<UUID, Destination> result = new LinkedHashMap<>();

        // Waystones the player has activated.
        for (IWaystone waystone : MapstoneConfig.TELEPORT_WAYSTONES.get()
                ? PlayerWaystoneManager.getWaystones(player) : List.<IWaystone>of()) {
            // Only entries of the plain WAYSTONE type are taken from the player's list.
            // Sharestones are gathered separately below.
            if (waystone.isValid() && WaystoneTypes.WAYSTONE.equals(waystone.getWaystoneType())) {
                result.put(waystone.getWaystoneUid(), toDestination(waystone, false));
            }
        }

        // All valid sharestones of every color are offered.
        WaystoneManager manager = WaystoneManager.get(player.f_8924_);
        for (ResourceLocation type : MapstoneConfig.TELEPORT_SHARESTONES.get()
                ? sharestoneTypes() : List.<ResourceLocation>of()) {
            manager.getWaystonesByType(type)
                    .filter(IWaystone::isValid)
                    .forEach(w -> result.putIfAbsent(w.getWaystoneUid(), toDestination(w, true)));
        }
        return new ArrayList<>(result.values());
    }

    /** Re-evaluates whether the player may travel to the waystone right now. */
    public static boolean mayTravelTo(ServerPlayer player, IWaystone waystone) {
        ResourceLocation type = waystone.getWaystoneType();
        if (WaystoneTypes.WAYSTONE.equals(type)) {
            return MapstoneConfig.TELEPORT_WAYSTONES.get()
                    && PlayerWaystoneManager.isWaystoneActivated(player, waystone);
        }
        return MapstoneConfig.TELEPORT_SHARESTONES.get() && WaystoneTypes.isSharestone(type);
    }

    /** Teleports the player to the waystone if allowed (and not on cooldown). */
    public static void teleport(ServerPlayer player, UUID waystoneId) {
        // An unknown id, an invalid waystone and a refused waystone all give the same not_allowed
        // message, and no cooldown is started.
        IWaystone waystone = WaystoneManager.get(player.f_8924_).getWaystoneById(waystoneId)
                .orElse(null);
        if (waystone == null || !waystone.isValid() || !mayTravelTo(player, waystone)) {
            player.m_5661_(Component.m_237115_("chat.cheatymapstone.not_allowed"), true);
            return;
        }
        if (onCooldown(player)) {
            return;
        }
        // The cooldown starts only on the success branch. A rejection is reported to the player
        // through the Waystones API and leaves the cooldown untouched.
        WaystonesAPI.createDefaultTeleportContext(player, waystone, WarpMode.CUSTOM, null)
                .flatMap(WaystonesAPI::tryTeleport)
                .ifLeft(entities -> {
                    startCooldown(player);
                    CheatyMapstone.LOGGER.debug("{} travelled to waystone {} via the map",
                            player.m_6302_(), waystone.getName());
                })
                .ifRight(PlayerWaystoneManager.informRejectedTeleport(player));
    }

    /** Teleports the player back to their last death location, if allowed. */
    public static boolean teleportToDeath(ServerPlayer player) {
        if (!MapstoneConfig.TELEPORT_DEATH.get()) {
            player.m_5661_(Component.m_237115_("chat.cheatymapstone.not_allowed"), true);
            return false;
        }
        if (onCooldown(player)) {
            return false;
        }
        GlobalPos death = player.m_219759_().orElse(null);
        ServerLevel level = death != null ? player.f_8924_.m_129880_(death.m_122640_()) : null;
        if (level == null) {
            player.m_5661_(Component.m_237115_("chat.cheatymapstone.no_death"), true);
            return false;
        }
        BlockPos target = findSafeSpot(level, death.m_122646_());
        player.m_284548_().m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS,
                1.0F, 1.0F);
        // Adding 0.5 to x and z puts the player in the center of the chosen block instead of on
        // its corner.
        player.m_8999_(level, target.m_123341_() + 0.5, target.m_123342_(),
                target.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
        // The cooldown starts only after the move, so failures earlier in the method never start
        // it.
        startCooldown(player);
        level.m_5594_(null, target, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
        return true;
    }

    // Scans up to SAFE_SPOT_SEARCH_UP blocks above the death position for two free,
    // water-free blocks whose floor holds no water; otherwise falls back to the surface.
    private static BlockPos findSafeSpot(ServerLevel level, BlockPos deathPos) {
        // minY and maxY keep the feet one block above the level's lower bound and leave room for
        // the head below the upper bound.
        int minY = level.m_141937_() + 1;
        int maxY = level.m_151558_() - 2;
        BlockPos start = new BlockPos(deathPos.m_123341_(),
                Mth.m_14045_(deathPos.m_123342_(), minY, maxY), deathPos.m_123343_());
        level.m_46745_(start);
        // For a death at y 64 with room above, this checks feet heights 64 to 96. The loop stops
        // early once the head block would pass maxY.
        for (int dy = 0; dy <= SAFE_SPOT_SEARCH_UP && start.m_123342_() + dy <= maxY; dy++) {
            BlockPos feet = start.m_6630_(dy);
            if (isFree(level, feet) && isFree(level, feet.m_7494_())
                    && !level.m_8055_(feet.m_7495_()).m_60819_().m_205070_(FluidTags.f_13132_)) {
                return feet;
            }
        }
        // If nothing in the range qualifies, the heightmap position for the start column is used.
        return level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, start);
    }

    private static boolean isFree(ServerLevel level, BlockPos pos) {
        // A block counts as free when its collision shape check passes and the fluid at that
        // position has no water tag.
        return level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                && !level.m_6425_(pos).m_205070_(FluidTags.f_13132_);
    }

    /** Returns true (and explains to the player) while the cooldown is still running. */
    private static boolean onCooldown(ServerPlayer player) {
        // The seconds are converted to ticks at 20 per second. With 5 seconds, last at tick 1000
        // and the current tick 1050, remaining is 50, and the message shows (50 + 19) / 20 = 3
        // seconds, rounded up.
        long cooldownTicks = MapstoneConfig.COOLDOWN_SECONDS.get() * 20L;
        Long last = LAST_TELEPORT.get(player.m_20148_());
        long remaining = last == null ? 0L : last + cooldownTicks - player.m_284548_().m_46467_();
        // A cooldown of zero or less never blocks. A player with no record gets remaining 0 and is
        // also not blocked.
        if (cooldownTicks > 0 && remaining > 0) {
            player.m_5661_(Component.m_237110_("chat.cheatymapstone.cooldown",
                    (remaining + 19) / 20), true);
            return true;
        }
        return false;
    }

    private static void startCooldown(ServerPlayer player) {
        LAST_TELEPORT.put(player.m_20148_(), player.m_284548_().m_46467_());
    }

    private static Destination toDestination(IWaystone waystone, boolean sharestone) {
        // Unnamed waystones get an empty name instead of null.
        String name = waystone.hasName() ? waystone.getName() : "";
        return new Destination(waystone.getWaystoneUid(), name, waystone.getDimension(),
                waystone.getPos(), sharestone, markerColor(waystone.getWaystoneType()));
    }

    /**
     * The color comes from the text before "_sharestone" in the type path. A path such as
     * red_sharestone uses the red dye's color. A path without that suffix, or with it at index 0,
     * falls back to SHARESTONE_COLOR.
     */
    private static int markerColor(ResourceLocation type) {
        if (!WaystoneTypes.isSharestone(type)) {
            return WAYSTONE_COLOR;
        }
        String path = type.m_135815_();
        int split = path.lastIndexOf("_sharestone");
        // The prefix is looked up as a dye color with null as the fallback, so an unknown prefix
        // also ends in SHARESTONE_COLOR.
        DyeColor dye = split > 0 ? DyeColor.m_41057_(path.substring(0, split), null) : null;
        return dye != null ? dye.m_41071_() : SHARESTONE_COLOR;
    }

    /**
     * Returns the uncolored sharestone type followed by one type per dye color, covering every
     * sharestone type the loop in getDestinations queries.
     */
    private static List<ResourceLocation> sharestoneTypes() {
        List<ResourceLocation> types = new ArrayList<>();
        types.add(WaystoneTypes.getSharestone(null));
        for (DyeColor color : DyeColor.values()) {
            types.add(WaystoneTypes.getSharestone(color));
        }
        return types;
    }
}
