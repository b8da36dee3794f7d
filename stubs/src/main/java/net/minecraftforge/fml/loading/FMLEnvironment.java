// Stand-in for Forge's FMLEnvironment: the dist the loader started.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist;
}
