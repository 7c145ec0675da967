// Stands in for the game's Slot: one place of a container in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final SimpleContainer container;
    private final int index;

    public Slot(SimpleContainer container, int index) {
        this.container = container;
        this.index = index;
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(index);
    }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(index, stack);
    }
}
