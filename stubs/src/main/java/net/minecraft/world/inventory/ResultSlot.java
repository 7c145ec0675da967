// Stands in for the game's ResultSlot: a crafting result, which takes no placed item.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class ResultSlot extends Slot {
    public ResultSlot(SimpleContainer container, int index) {
        super(container, index);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }
}
