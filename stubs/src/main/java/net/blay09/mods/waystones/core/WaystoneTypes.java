// Stand-in for Waystones' WaystoneTypes: the waystone type and the 17 sharestone types.
package net.blay09.mods.waystones.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

public final class WaystoneTypes {
    public static final ResourceLocation WAYSTONE = new ResourceLocation("waystones", "waystone");

    public static ResourceLocation getSharestone(DyeColor color) {
        return new ResourceLocation("waystones", color == null ? "sharestone" : color.getName() + "_sharestone");
    }

    public static boolean isSharestone(ResourceLocation type) {
        for (DyeColor color : DyeColor.values()) if (type.equals(getSharestone(color))) return true;
        return type.equals(getSharestone(null));
    }
}
