// Stands in for the game's SimpleContainer: a fixed number of item stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

import java.util.Arrays;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    // The game tells the container's listeners here; the stand-in has none.
    public void m_6596_() {
    }

    public int m_6643_() {
        return items.length;
    }

    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }
}
