/*
 * A right-click menu entry that runs a stored callback when it is chosen. MapstoneClient builds
 * these with a travel action and adds them to the map's option list.
 */
package de.peldedor.cheatymapstone.client;

import net.minecraft.client.gui.screens.Screen;

import xaero.map.gui.IRightClickableElement;
import xaero.map.gui.dropdown.rightclick.RightClickOption;

/** Right-click entry for the world map that runs the given action. */
public class MapstoneOption extends RightClickOption
{
    private final Runnable action;

    public MapstoneOption(String translationKey, int index, IRightClickableElement target, Runnable action)
    {
        super(translationKey, index, target);
        this.action = action;
    }

    @Override
    public void onAction(Screen screen)
    {
        this.action.run();
    }
}
