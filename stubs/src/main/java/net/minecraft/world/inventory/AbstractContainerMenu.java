// Stands in for the game's AbstractContainerMenu: the slots of a menu a player has open.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();

    // The game sends the slots to the client here; no client is connected to the stand-in.
    public void m_38946_() {
    }

    public void m_150429_() {
    }
}
