/*
 * Serves as the plugin entry point. On enable it writes the default config, builds an ItemHandler
 * and feeds it every key under Items, then registers the listener and the /hi executor. The static
 * ItemMap holds the loaded items keyed by UUID, and reloadAll rebuilds it from a freshly read
 * config.
 */
package com.alvanor.HeadItems;

import com.alvanor.HeadItems.HeadHandler.HeadProcessor;
import com.alvanor.HeadItems.HeadHandler.ItemHandler;
import com.alvanor.HeadItems.HeadHandler.ItemHead;
import com.alvanor.HeadItems.Listener.HeadItemListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class HeadItems extends JavaPlugin{
	protected static Plugin plugin;
	public static Map<UUID, ItemHead> ItemMap = new HashMap<UUID, ItemHead>();
	public FileConfiguration config;
	private ItemHandler ih;

	@Override
	public void onEnable(){
		plugin = this;
		this.saveDefaultConfig();
		config = getConfig();
		ih = new ItemHandler(this,config);
		LoadConfig();
		this.getServer().getPluginManager().registerEvents(new HeadItemListener(this), this);

		this.getCommand("hi").setExecutor(new Commander(this));

		getServer().getLogger().log(Level.INFO, "[HeadItems] Loaded "+ItemMap.size()+" items");
	}

	public void onDisable(){
		// Removes every recipe on the server, not only the ones this plugin added.
		Bukkit.getServer().clearRecipes();
	}

	public void reloadAll(){
		this.reloadConfig();
		config = getConfig();
		// Only this plugin's recipes are removed, found by the ids in the map.
		Iterator<Recipe> recipes = Bukkit.getServer().recipeIterator();
		while(recipes.hasNext()){
			if(ItemMap.containsKey(HeadProcessor.getItemID(recipes.next().getResult()))){
				recipes.remove();
			}
		}
		// The map is cleared only after the recipe scan, because that scan finds this plugin's
		// recipes by looking their ids up in it.
		ItemMap.clear();
		ih = new ItemHandler(this,config);
		LoadConfig();
		getServer().getLogger().log(Level.INFO, "[HeadItems] Config Reloaded");
		getServer().getLogger().log(Level.INFO, "[HeadItems] Loaded "+ItemMap.size()+" items");
	}

	private void LoadConfig() {
		// The Items section must exist; a config without it fails here before any item is loaded.
		Set<String> headitems = config.getConfigurationSection("Items").getKeys(false);
		for(String item : headitems){
			ih.addItem(item);
		}
		// Ids are saved once, after every item has been added.
		ih.saveIDconfig();

		if(config.getBoolean("Config.CleanOldIdsOnReload")){
			ih.cleanUUID();
		}
	}

	public boolean getCraftPerms(){
		return config.getBoolean("Config.CraftingRequiresPerms");
	}
}
