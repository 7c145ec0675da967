// Stands in for the game's SimpleMenuProvider: what a player's openMenu opens.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public class SimpleMenuProvider {
    public final MenuConstructor menuConstructor;
    public final Component title;

    public SimpleMenuProvider(MenuConstructor menuConstructor, Component title) {
        this.menuConstructor = menuConstructor;
        this.title = title;
    }
}
