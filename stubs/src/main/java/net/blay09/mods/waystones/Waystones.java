// Stand-in for the Waystones mod's start: registers its sharestone item.
package net.blay09.mods.waystones;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class Waystones {
    public static final ResourceLocation SHARESTONE = new ResourceLocation("waystones", "sharestone");

    public static void load() {
        ForgeRegistries.ITEMS.values.put(SHARESTONE, new Item());
    }
}
