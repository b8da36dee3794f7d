// Stand-in for Forge's ForgeRegistry: values by id, as the mods register them.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    public final Map<ResourceLocation, V> values = new HashMap<>();

    public V getValue(ResourceLocation id) {
        return values.get(id);
    }
}
