// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item {
	ItemStack getItemStack();
}
