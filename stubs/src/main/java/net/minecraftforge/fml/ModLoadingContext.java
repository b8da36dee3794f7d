// Stand-in for Forge's ModLoadingContext: registers configs in the game's config folder.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.Loader;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModConfig config = new ModConfig(type, spec, Loader.configDir.resolve(fileName));
        configs.add(config);
        // Loads at once for either type, whereas Forge loads a SERVER config later, when a world
        // loads.
        config.reload();
    }
}
