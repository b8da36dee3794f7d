package de.peldedor.core.config;

import net.minecraftforge.common.ForgeConfigSpec;

/** One option of a PeldedorConfig, read from its Forge config file. */
public final class ConfigOption<T>
{
    private final ForgeConfigSpec.ConfigValue<T> value;

    ConfigOption(ForgeConfigSpec.ConfigValue<T> value)
    {
        this.value = value;
    }

    public T get()
    {
        return this.value.get();
    }
}
