// Stands in for the game's ChestMenu: six rows of slots over a container.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private ChestMenu(SimpleContainer container) {
        for (int i = 0; i < 54; i++) f_38839_.add(new Slot(container, i));
    }

    public static ChestMenu m_39246_(int id, Inventory inventory, SimpleContainer container) {
        return new ChestMenu(container);
    }
}
