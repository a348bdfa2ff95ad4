/*
 * Plugin entry point: on enable it upgrades and loads the config, fills the static ItemMap through
 * ItemHandler, and registers the listener and the /hi executor. ItemMap, keyed by item UUID, is
 * read by the other classes. reloadAll rebuilds it, together with the plugin's crafting recipes,
 * from a fresh config.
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

public class HeadItems extends JavaPlugin {
	protected static Plugin plugin;
	/**
	 * Static so other classes reach the loaded items without holding the plugin instance.
	 */
	public static Map<UUID,ItemHead> ItemMap = new HashMap<UUID,ItemHead>();
	public FileConfiguration config;
	private ItemHandler ih;
	
	public void onEnable()
	{
		plugin = this;
		this.saveDefaultConfig();
		config = getConfig();
		DoUpgrades();
		ih = new ItemHandler(this,config);
		LoadConfig();
		this.getServer().getPluginManager().registerEvents(new HeadItemListener(this), this);
		this.getCommand("hi").setExecutor(new Commander(this));
		this.getServer().getLogger().log(Level.INFO,"[HeadItems] Loaded " + ItemMap.size() + " items");
	}
	
	private void DoUpgrades()
	{
		Upgrader up = new Upgrader(this, config);
		// A true result means config.yml was rewritten on disk, so the in-memory config is
		// reloaded before ItemHandler reads it.
		if(up.PerformUpgrade())
		{
			this.reloadConfig();
			config = getConfig();
		}
	}
	
	public void onDisable()
	{
		Bukkit.getServer().clearRecipes();
	}
	
	public void reloadAll()
	{
		reloadConfig();
		config = getConfig();
		// Only this plugin's recipes are removed, found by the ids in the map. The map is emptied
		// too, so only items from the fresh config remain.
		Iterator<Recipe> recipes = Bukkit.getServer().recipeIterator();
		while(recipes.hasNext())
		{
			if(ItemMap.containsKey(HeadProcessor.getItemID(recipes.next().getResult())))
			{
				recipes.remove();
			}
		}
		// Cleared only after the recipe sweep, because the sweep needs the old ids to recognise
		// this plugin's recipes.
		ItemMap.clear();
		ih = new ItemHandler(this,config);
		LoadConfig();
		this.getServer().getLogger().log(Level.INFO,"[HeadItems] Config Reloaded");
		this.getServer().getLogger().log(Level.INFO,"[HeadItems] Loaded " + ItemMap.size() + " items");
	}
	
	private void LoadConfig()
	{
		// Each key directly under Items is one item name; getKeys(false) skips nested keys.
		Set<String> headitems = config.getConfigurationSection("Items").getKeys(false);
		for(String item : headitems)
		{
			ih.addItem(item);
		}
		// IDs are saved after all items are added; old ids are removed afterwards, and only when
		// Config.CleanOldIdsOnReload is true.
		ih.saveIDconfig();
		if(config.getBoolean("Config.CleanOldIdsOnReload"))
		{
			ih.cleanUUID();
		}
	}
		
	public boolean getCraftPerms()
	{
		return config.getBoolean("Config.CraftingRequiresPerms");
	}

}
