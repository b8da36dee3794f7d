// Stand-in for the Waystones API: teleports an entity beside a waystone.
package net.blay09.mods.waystones.api;

import java.util.List;

import com.mojang.datafixers.util.Either;

import net.blay09.mods.waystones.core.WarpMode;
import net.blay09.mods.waystones.core.WaystoneTeleportContext;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class WaystonesAPI {
    public static Either<WaystoneTeleportContext, WaystoneTeleportError> createDefaultTeleportContext(Entity entity,
            IWaystone waystone, WarpMode warpMode, IWaystone fromWaystone) {
        return Either.left(new WaystoneTeleportContext(entity, waystone));
    }

    /** Moves the player beside the waystone, in its level; refused when that level is missing. */
    public static Either<List<Entity>, WaystoneTeleportError> tryTeleport(WaystoneTeleportContext context) {
        // Only the sender moves, and no warp cost or cooldown is charged, while Waystones itself
        // applies both.
        ServerPlayer player = (ServerPlayer) context.entity();
        ServerLevel level = player.f_8924_.m_129880_(context.destination().getDimension());
        if (level == null) return Either.right(new WaystoneTeleportError("chat.waystones.cannot_teleport_missing_level"));
        BlockPos pos = context.destination().getPos();
        player.m_8999_(level, pos.x() + 1.5, pos.y(), pos.z() + 0.5, player.m_146908_(), player.m_146909_());
        return Either.left(List.of(player));
    }
}
