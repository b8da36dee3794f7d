// Stand-in for Waystones' WarpMode.
package net.blay09.mods.waystones.core;

public enum WarpMode {
    CUSTOM
}
