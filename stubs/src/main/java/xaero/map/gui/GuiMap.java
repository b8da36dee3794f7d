// Stand-in for Xaero's World Map screen: camera, zoom, the waypoints under the mouse and the right-click menu.
package xaero.map.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import xaero.map.element.HoveredMapElementHolder;
import xaero.map.gui.dropdown.rightclick.RightClickOption;
import xaero.map.mods.SupportMods;
import xaero.map.mods.gui.Waypoint;

public class GuiMap extends Screen implements IRightClickableElement {
    private static final int HOVER_RADIUS = 6;
    private static final Window WINDOW = Minecraft.m_91087_().m_91268_();

    private double cameraX;
    private double cameraZ;
    private double scale = 1.0;
    private double screenScale;
    private ResourceKey<Level> mouseBlockDim;
    private int rightClickX;
    private int rightClickZ;
    private ResourceKey<Level> rightClickDim;
    private HoveredMapElementHolder<?, ?> viewed;
    public List<RightClickOption> rightClickMenu;

    public GuiMap(ResourceKey<Level> dimension, double cameraX, double cameraZ) {
        this.mouseBlockDim = dimension;
        this.cameraX = cameraX;
        this.cameraZ = cameraZ;
        this.screenScale = WINDOW.getGuiScale();
    }

    public int screenX(int blockX) {
        return (int) Math.round(((blockX + 0.5 - cameraX) * scale + WINDOW.m_85441_() / 2.0) / screenScale);
    }

    public int screenY(int blockZ) {
        return (int) Math.round(((blockZ + 0.5 - cameraZ) * scale + WINDOW.m_85442_() / 2.0) / screenScale);
    }

    /** A right click opens the hovered element's menu, else the map's. */
    public void mapClicked(int button, int x, int y) {
        if (button != 1) return;
        rightClickX = (int) Math.floor((x * screenScale - WINDOW.m_85441_() / 2.0) / scale + cameraX);
        rightClickZ = (int) Math.floor((y * screenScale - WINDOW.m_85442_() / 2.0) / scale + cameraZ);
        rightClickDim = mouseBlockDim;
        rightClickMenu = viewed != null && viewed.getElement() instanceof IRightClickableElement element
                ? element.getRightClickOptions() : getRightClickOptions();
    }

    @Override
    public ArrayList<RightClickOption> getRightClickOptions() {
        ArrayList<RightClickOption> options = new ArrayList<>();
        options.add(new RightClickOption("X: %s, Z: %s", 0, this) {
            @Override
            public void onAction(Screen screen) {
            }
        }.setNameFormatArgs(rightClickX, rightClickZ));
        // The map's menu holds only the coordinate entry; Xaero's also offers actions such as
        // creating a waypoint or teleporting.
        return options;
    }

    public void renderPreDropdown(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        viewed = null;
        if (!SupportMods.minimap()) return;
        for (Waypoint waypoint : SupportMods.xaeroMinimap.getWaypoints()) {
            if (waypoint.isDisabled()) continue;
            int x = screenX(waypoint.getX());
            int y = screenY(waypoint.getZ());
            graphics.m_280056_(Minecraft.m_91087_().f_91062_, waypoint.getName(), x, y, 0xFFFFFFFF, false);
            if (Math.abs(mouseX - x) <= HOVER_RADIUS && Math.abs(mouseY - y) <= HOVER_RADIUS) {
                viewed = new HoveredMapElementHolder<>(waypoint);
            }
        }
    }
}
