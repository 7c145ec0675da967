// Stands in for Forge's ForgeRegistries: the item registry, holding a few of the game's items.
package net.minecraftforge.registries;

import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();

    static {
        for (String id : new String[] {"air", "stone", "bread", "iron_pickaxe", "diamond_sword"}) {
            ITEMS.entries.put("minecraft:" + id, new Item());
        }
    }
}
