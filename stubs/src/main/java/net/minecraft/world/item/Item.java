// Stands in for the game's Item: an item type, whose id lives in the item registry.
package net.minecraft.world.item;

public class Item {
}
