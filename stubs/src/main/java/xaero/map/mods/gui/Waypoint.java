// Stand-in for Xaero's World Map Waypoint: a minimap waypoint shown on the map.
package xaero.map.mods.gui;

import java.util.ArrayList;

import net.minecraft.client.gui.screens.Screen;

import xaero.map.gui.IRightClickableElement;
import xaero.map.gui.dropdown.rightclick.RightClickOption;

public record Waypoint(String getName, int getX, int getY, int getZ, boolean isyIncluded, boolean isDisabled)
        implements IRightClickableElement {
    @Override
    public ArrayList<RightClickOption> getRightClickOptions() {
        ArrayList<RightClickOption> options = new ArrayList<>();
        // Only the name entry; Xaero's menu also offers actions like teleport.
        options.add(new RightClickOption(getName, 0, this) {
            @Override
            public void onAction(Screen screen) {
            }
        });
        return options;
    }
}
