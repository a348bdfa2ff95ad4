package com.alvanor.HeadItems.HeadHandler;

import com.alvanor.HeadItems.HeadItems;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Builds the items of config.yml. Each item's UUID is kept in ids.yml by item name, so a head given
 * out keeps working after a restart or reload.
 */
public class ItemHandler {
	
	private HeadItems plugin;
	private FileConfiguration config;
	private File idFile;
	private YamlConfiguration ids;
	
	public ItemHandler(HeadItems plugin, FileConfiguration config)
	{
		this.plugin = plugin;
		this.config = config;
		this.idFile = new File(plugin.getDataFolder(), "ids.yml");
		this.ids = YamlConfiguration.loadConfiguration(idFile);
	}
	
	/**
	 * Reads Items.name, keeps or makes its UUID, puts it in ItemMap and registers its recipe.
	 */
	public void addItem(String name)
	{
		String id = ids.getString(name);
		if(id == null)
		{
			id = UUID.randomUUID().toString();
			ids.set(name, id);
		}
		ItemHead im = new ItemHead(name, UUID.fromString(id), config.getConfigurationSection("Items." + name));
		HeadItems.ItemMap.put(im.getID(), im);
		if(im.getRecipe() != null)
		{
			plugin.getServer().addRecipe(im.getRecipe());
		}
	}
	
	public void saveIDconfig()
	{
		try
		{
			ids.save(idFile);
		} catch (IOException e) {
			plugin.getServer().getLogger().log(Level.SEVERE,"[HeadItems] Unable to save ids.yml: " + e);
		}
	}
	
	/**
	 * Drops the ids of names no longer under Items, and writes ids.yml.
	 */
	public void cleanUUID()
	{
		Set<String> items = config.getConfigurationSection("Items").getKeys(false);
		for(String name : ids.getKeys(false))
		{
			if(!items.contains(name))
			{
				ids.set(name, null);
			}
		}
		saveIDconfig();
	}
	
	/**
	 * A copy of the head of the item with that name in any case, or null.
	 */
	public static ItemStack FindItem(String name)
	{
		ItemHead im = FindItemHead(name);
		return im == null ? null : im.getItem();
	}
	
	public static ItemHead FindItemHead(String name)
	{
		for(ItemHead im : HeadItems.ItemMap.values())
		{
			if(im.getUNAME().equalsIgnoreCase(name))
			{
				return im;
			}
		}
		return null;
	}
	
}
