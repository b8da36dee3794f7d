// Stand-in for Minecraft's Mth: the clamp the mod calls.
package net.minecraft.util;

public final class Mth {
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
