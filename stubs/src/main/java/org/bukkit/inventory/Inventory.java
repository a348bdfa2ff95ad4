// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	int firstEmpty();
}
