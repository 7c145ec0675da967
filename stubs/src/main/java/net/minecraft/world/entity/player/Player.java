// Stands in for the game's Player: a name, tags and an open menu; what the game shows them is printed.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashSet;
import java.util.Set;

public abstract class Player {
    public AbstractContainerMenu f_36096_;
    private final String name;
    private final Set<String> tags = new HashSet<>();
    private final Inventory inventory = new Inventory();

    // The player's own menu: slot 0 is the crafting result, slots 1 to 4 the crafting grid.
    protected Player(String name) {
        this.name = name;
        SimpleContainer crafting = new SimpleContainer(5);
        f_36096_ = new AbstractContainerMenu() {};
        f_36096_.f_38839_.add(new ResultSlot(crafting, 0));
        for (int i = 1; i < 5; i++) f_36096_.f_38839_.add(new Slot(crafting, i));
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public boolean m_20049_(String tag) {
        // No limit applies here, whereas the game refuses a new tag once an entity holds 1024.
        return tags.add(tag);
    }

    public boolean m_20137_(String tag) {
        return tags.remove(tag);
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public void m_213846_(Component message) {
        System.out.println("[" + name + "] " + message.getString());
    }

    public void m_5893_(SimpleMenuProvider provider) {
        // The id is always 1 here, whereas the game counts ids per player and first closes any
        // open menu.
        f_36096_ = provider.menuConstructor.m_7208_(1, inventory, this);
        StringBuilder shown = new StringBuilder("[" + name + "] opens " + provider.title.getString() + ":");
        for (int i = 0; i < f_36096_.f_38839_.size(); i++) {
            ItemStack stack = f_36096_.f_38839_.get(i).m_7993_();
            if (!stack.m_41619_()) shown.append(" ").append(i).append("=").append(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        }
        System.out.println(shown);
    }
}
