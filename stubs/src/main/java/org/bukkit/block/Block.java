// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	void setType(Material type);

	BlockState getState();

	Location getLocation();
}
