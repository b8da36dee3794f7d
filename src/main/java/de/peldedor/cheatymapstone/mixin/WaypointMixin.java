package de.peldedor.cheatymapstone.mixin;

import de.peldedor.cheatymapstone.client.MapstoneClient;

import java.util.ArrayList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.map.gui.dropdown.rightclick.RightClickOption;
import xaero.map.mods.gui.Waypoint;

/** remap = false, as in GuiMapMixin: the method is matched by its own name. */
@Mixin(value = Waypoint.class, remap = false)
public abstract class WaypointMixin {

    /** Adds our travel option to a waypoint's right-click menu when a stone stands under it. */
    @Inject(
            method = "getRightClickOptions()Ljava/util/ArrayList;",
            at = @At("RETURN"))
    private void cheatymapstone$addTravelOptions(
            CallbackInfoReturnable<ArrayList<RightClickOption>> cir) {
        Waypoint waypoint = (Waypoint) (Object) this;
        MapstoneClient.addWaypointOptions(cir.getReturnValue(), waypoint, waypoint.getX(),
                waypoint.getY(), waypoint.getZ(), waypoint.isyIncluded());
    }
}
