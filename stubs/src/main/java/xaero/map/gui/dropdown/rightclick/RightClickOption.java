// Stand-in for Xaero's World Map RightClickOption: one entry of a right-click menu.
package xaero.map.gui.dropdown.rightclick;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;

import xaero.map.gui.IRightClickableElement;

public abstract class RightClickOption {
    private final String name;
    private Object[] nameFormatArgs = new Object[0];

    public RightClickOption(String name, int index, IRightClickableElement target) {
        // The index and target are dropped here, while Xaero's option keeps them.
        this.name = name;
    }

    public RightClickOption setNameFormatArgs(Object... args) {
        nameFormatArgs = args;
        return this;
    }

    public abstract void onAction(Screen screen);

    public String getDisplayName() {
        return I18n.m_118938_(name, nameFormatArgs);
    }
}
