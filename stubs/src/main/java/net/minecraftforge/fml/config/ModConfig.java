// Stand-in for Forge's ModConfig: a registered spec and its file, read again when the host reloads it.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, Path path) {
    public enum Type {
        CLIENT, SERVER
    }

    public void reload() {
        spec.load(path);
    }
}
