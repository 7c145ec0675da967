// Stands in for Forge's ForgeRegistry: values by their ids.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class ForgeRegistry<V> {
    final Map<String, V> entries = new HashMap<>();

    public ResourceLocation getKey(V value) {
        for (Map.Entry<String, V> entry : entries.entrySet()) {
            if (entry.getValue() == value) return new ResourceLocation(entry.getKey());
        }
        return null;
    }

    public V getValue(ResourceLocation id) {
        // Unknown ids give null, where Forge's item registry gives air.
        return entries.get(id.toString());
    }
}
