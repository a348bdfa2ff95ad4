// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit;

import java.util.Iterator;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	Logger getLogger();

	Player getPlayer(String name);

	ItemFactory getItemFactory();

	Inventory createInventory(InventoryHolder owner, InventoryType type, String title);

	boolean addRecipe(Recipe recipe);

	Iterator<Recipe> recipeIterator();

	void clearRecipes();
}
