// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryInteractEvent {
	public InventoryClickEvent(InventoryView view) {
		super(view);
	}
}
