/*
 * Collects a mod's options into two Forge config builders, one for the server and one for the
 * client. Each define call returns a ConfigOption that wraps the Forge value. All options must be
 * defined before register, which builds both specs once and hands them to Forge. A value defined
 * after that belongs to neither built spec.
 */
package de.peldedor.core.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/** A mod's server and client options, which register() puts into Forge's modId-server/-client.toml. */
public final class PeldedorConfig
{
    private final String modId;
    private final ForgeConfigSpec.Builder server = new ForgeConfigSpec.Builder();
    private final ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();

    private PeldedorConfig(String modId)
    {
        this.modId = modId;
    }

    public static PeldedorConfig create(String modId)
    {
        return new PeldedorConfig(modId);
    }

    public ConfigOption<Boolean> serverBool(String path, boolean defaultValue, String comment)
    {
        // comment() applies only to the next define, so each option gets its own comment lines in
        // the toml.
        return new ConfigOption<>(this.server.comment(comment).define(path, defaultValue));
    }

    public ConfigOption<Integer> serverInt(String path, int defaultValue, int min, int max, String comment)
    {
        // defineInRange writes a Range line into the file. A stored value outside min..max falls
        // back to defaultValue, as StartTest shows with nearbyRadius 5 reading back as 256.
        return new ConfigOption<>(this.server.comment(comment).defineInRange(path, defaultValue, min, max));
    }

    /** The trailing flag is taken as callers pass it; nothing reads it. */
    public ConfigOption<Boolean> clientBool(String path, boolean defaultValue, String comment, boolean flag)
    {
        return new ConfigOption<>(this.client.comment(comment).define(path, defaultValue));
    }

    /**
     * This trailing flag is not read either.
     */
    public ConfigOption<Integer> clientInt(String path, int defaultValue, int min, int max, String comment, boolean flag)
    {
        return new ConfigOption<>(this.client.comment(comment).defineInRange(path, defaultValue, min, max));
    }

    public void register()
    {
        // The tests read these back as config/cheatymapstone-server.toml and
        // config/cheatymapstone-client.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, this.server.build(), this.modId + "-server.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, this.client.build(), this.modId + "-client.toml");
    }
}
