// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.event.inventory;

public enum InventoryType {
	WORKBENCH
}
