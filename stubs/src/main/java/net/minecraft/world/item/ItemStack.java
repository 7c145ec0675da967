// Stands in for the game's ItemStack: one of an item; air is the empty stack.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("air")));
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_41619_() {
        return item == f_41583_.item;
    }
}
