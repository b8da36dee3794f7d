/*
 * Hooks the world map screen (GuiMap) at three points and passes its private view state to
 * MapstoneClient. Left clicks on the map are timed and compared by position to find double clicks,
 * which forward the hovered map element and the mouse dimension. Marker drawing runs at the start
 * of pre-dropdown rendering, using the camera position and scales. The right-click option list is
 * extended after the stock method has built it. The three unique click fields are the only state
 * the mixin adds, and the accessor exposes the right-click dimension through MapScreenAccess.
 */
package de.peldedor.cheatymapstone.mixin;

import de.peldedor.cheatymapstone.client.MapScreenAccess;
import de.peldedor.cheatymapstone.client.MapstoneClient;

import java.util.ArrayList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import xaero.map.element.HoveredMapElementHolder;
import xaero.map.gui.GuiMap;
import xaero.map.gui.IRightClickableElement;
import xaero.map.gui.dropdown.rightclick.RightClickOption;

/**
 * remap = false makes Mixin use the target method and field names exactly as written, without name
 * mapping.
 */
@Mixin(value = GuiMap.class, remap = false)
public abstract class GuiMapMixin implements MapScreenAccess {

    /**
     * Longest gap in milliseconds between two left clicks that still counts as a double click.
     */
    @Unique
    private static final long DOUBLE_CLICK_MILLIS = 400L;

    /**
     * Largest allowed distance per axis between the two clicks. For example, (100, 50) followed
     * 300 ms later by (104, 53) is a double click, because 300 <= 400, 4 <= 6 and 3 <= 6.
     */
    @Unique
    private static final int DOUBLE_CLICK_SLOP = 6;

    /**
     * These shadows are GuiMap's own private fields, read directly by the injected methods below.
     */
    @Shadow private int rightClickX;
    @Shadow private int rightClickZ;
    @Shadow private ResourceKey<Level> rightClickDim;
    @Shadow private ResourceKey<Level> mouseBlockDim;
    @Shadow private double cameraX;
    @Shadow private double cameraZ;
    @Shadow private double scale;
    @Shadow private double screenScale;
    @Shadow private HoveredMapElementHolder<?, ?> viewed;

    /**
     * This starts at 0, so the gap for the very first click is the whole epoch time in
     * milliseconds, far above the limit, and that click is never a double click.
     */
    @Unique private long cheatymapstone$lastLeftClickTime;
    @Unique private int cheatymapstone$lastLeftClickX;
    @Unique private int cheatymapstone$lastLeftClickY;

    /** Fires as soon as the map receives a left click; two quick clicks count as a double click. */
    @Inject(method = "mapClicked(III)V", at = @At("HEAD"))
    private void cheatymapstone$detectDoubleClick(int button, int x, int y, CallbackInfo ci) {
        if (button != 0) {
            return; // left click only
        }
        long now = System.currentTimeMillis();
        boolean doubleClick = now - cheatymapstone$lastLeftClickTime <= DOUBLE_CLICK_MILLIS
                && Math.abs(x - cheatymapstone$lastLeftClickX) <= DOUBLE_CLICK_SLOP
                && Math.abs(y - cheatymapstone$lastLeftClickY) <= DOUBLE_CLICK_SLOP;
        if (doubleClick) {
            cheatymapstone$lastLeftClickTime = 0L; // reset so three clicks aren't a double + single
            // The hovered element is null when nothing is hovered. The injection never cancels, so
            // GuiMap still handles both clicks in its usual way after this runs.
            MapstoneClient.onMapDoubleClick(
                    viewed != null ? viewed.getElement() : null, mouseBlockDim);
        } else {
            cheatymapstone$lastLeftClickTime = now;
            cheatymapstone$lastLeftClickX = x;
            cheatymapstone$lastLeftClickY = y;
        }
    }

    /** Draws our waypoint markers on the map before the dropdowns are rendered. */
    @Inject(
            method = "renderPreDropdown(Lnet/minecraft/client/gui/GuiGraphics;IIF)V",
            at = @At("HEAD"))
    private void cheatymapstone$renderMarkers(GuiGraphics graphics, int mouseX, int mouseY,
            float partialTicks, CallbackInfo ci) {
        // Because this runs at HEAD, everything renderPreDropdown draws afterwards is painted on
        // top of the markers.
        MapstoneClient.renderMarkers(graphics, mouseBlockDim, cameraX, cameraZ, scale,
                screenScale, mouseX, mouseY);
    }

    /** Adds our travel options to the stock right-click menu. */
    @Inject(
            method = "getRightClickOptions()Ljava/util/ArrayList;",
            at = @At("RETURN"))
    private void cheatymapstone$addTravelOptions(
            CallbackInfoReturnable<ArrayList<RightClickOption>> cir) {
        // The returned list is the same object the caller receives, so options added to it in
        // place show up in the menu without replacing the return value.
        ArrayList<RightClickOption> options = cir.getReturnValue();
        if (options == null) {
            return;
        }
        // The cast goes through Object because the compiler only sees the mixin type. At runtime,
        // this is the GuiMap instance.
        MapstoneClient.addMapOptions(options, (IRightClickableElement) (Object) this,
                rightClickDim, rightClickX, rightClickZ);
    }

    @Override
    public ResourceKey<Level> cheatymapstone$getRightClickDim() {
        return rightClickDim;
    }
}
