// Stand-in for Mojang's Window: 854 x 480 pixels at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    public int m_85441_() {
        return 854;
    }

    public int m_85442_() {
        return 480;
    }

    public int m_85445_() {
        return m_85441_() / getGuiScale();
    }

    public int m_85446_() {
        return m_85442_() / getGuiScale();
    }

    public int getGuiScale() {
        return 2;
    }
}
