// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends InventoryHolder {
}
