// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
	private final Recipe recipe;

	public CraftItemEvent(Recipe recipe, InventoryView view) {
		super(view);
		this.recipe = recipe;
	}

	public Recipe getRecipe() {
		return recipe;
	}
}
