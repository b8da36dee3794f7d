// Stand-in for Minecraft's client: its screen, player, font, window and connection.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Screen f_91080_;
    public LocalPlayer f_91074_;
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    public ClientPacketListener connection;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    public void m_91152_(Screen screen) {
        // Unlike Minecraft, a cancelled or replaced Opening event is ignored here, and the
        // screen's init is never called.
        if (screen != null) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(screen));
        f_91080_ = screen;
    }
}
