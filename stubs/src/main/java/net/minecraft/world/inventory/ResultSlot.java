// Stands in for the game's ResultSlot: the slot of a crafting result.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class ResultSlot extends Slot {
    public ResultSlot(SimpleContainer container, int index) {
        super(container, index);
    }
}
