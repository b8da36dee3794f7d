// Stand-in for Xaero's World Map Waypoint: a minimap waypoint shown on the map.
package xaero.map.mods.gui;

import java.util.ArrayList;

import net.minecraft.client.gui.screens.Screen;

import xaero.map.gui.IRightClickableElement;
import xaero.map.gui.dropdown.rightclick.RightClickOption;

public class Waypoint implements IRightClickableElement {
    private final String name;
    private final int x, y, z;
    private final boolean yIncluded;
    public boolean disabled;

    public Waypoint(String name, int x, int y, int z, boolean yIncluded) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yIncluded = yIncluded;
    }

    public String getName() {
        return name;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public boolean isyIncluded() {
        return yIncluded;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** The stock entries: the waypoint's name as the menu's title. */
    @Override
    public ArrayList<RightClickOption> getRightClickOptions() {
        ArrayList<RightClickOption> options = new ArrayList<>();
        options.add(new RightClickOption(name, 0, this) {
            @Override
            public void onAction(Screen screen) {
            }
        });
        return options;
    }
}
