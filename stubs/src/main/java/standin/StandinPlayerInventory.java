// Stand-in for a player's inventory: 36 slots.
package standin;

import org.bukkit.inventory.PlayerInventory;

public class StandinPlayerInventory extends StandinInventory implements PlayerInventory {
	StandinPlayerInventory() {
		super("container.inventory", 36);
	}
}
