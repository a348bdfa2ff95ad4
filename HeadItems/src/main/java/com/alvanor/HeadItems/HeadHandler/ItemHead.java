/*
 * Reads one item's settings from its config section once, when built, into final fields: the head
 * from HeadProcessor.createHead and a ShapedRecipe from the Recipe subsection. ItemHandler.addItem
 * builds each one and stores it in ItemMap under its id, and the getters serve the rest of the
 * plug-in.
 */
package com.alvanor.HeadItems.HeadHandler;

import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

/**
 * One item under Items in config.yml, keyed by its name there (UNAME), with the head that stands
 * for it.
 */
public class ItemHead {
	
	private final String uname;
	private final UUID id;
	private final ItemStack item;
	private final boolean placeable;
	private final boolean restoresFood;
	private final int foodRestore;
	private final boolean rightClickToEat;
	private final boolean useWithFoodAtMax;
	private final String sound;
	private final List<String> potions;
	private final ShapedRecipe recipe;
	
	public ItemHead(String uname, UUID id, ConfigurationSection section)
	{
		this.uname = uname;
		this.id = id;
		// Name falls back to the config key, and a missing Texture gives null, so the head carries
		// the id with no texture property.
		this.item = HeadProcessor.createHead(id, section.getString("Name", uname), section.getString("Texture"));
		this.placeable = section.getBoolean("Placeable");
		this.restoresFood = section.getBoolean("RestoresFood");
		this.foodRestore = section.getInt("FoodRestore");
		this.rightClickToEat = section.getBoolean("RightClickToEat");
		this.useWithFoodAtMax = section.getBoolean("UseWithFoodAtMax");
		String sound = section.getString("Sound", "NONE");
		// NONE in any case becomes null, as does a missing Sound through its NONE default, and
		// getSound reports that null.
		this.sound = sound.equalsIgnoreCase("NONE") ? null : sound;
		this.potions = section.getStringList("Potions");
		// Must come after item is set: the recipe's result is that head, so a crafted head keeps
		// the item's UUID.
		this.recipe = readRecipe(section.getConfigurationSection("Recipe"));
	}
	
	/**
	 * Recipe holds Shape, up to three rows of keys, and Ingredients, each key to a material name.
	 */
	private ShapedRecipe readRecipe(ConfigurationSection section)
	{
		if(section == null)
		{
			return null;
		}
		ShapedRecipe shaped = new ShapedRecipe(item);
		shaped.shape(section.getStringList("Shape").toArray(new String[0]));
		ConfigurationSection ingredients = section.getConfigurationSection("Ingredients");
		for(String key : ingredients.getKeys(false))
		{
			// Only a key's first character counts, and the material name is trimmed and
			// upper-cased, so " gold_ingot" gives GOLD_INGOT; an unknown name makes valueOf throw.
			shaped.setIngredient(key.charAt(0), Material.valueOf(ingredients.getString(key).trim().toUpperCase()));
		}
		return shaped;
	}
	
	public String getUNAME()
	{
		return uname;
	}
	
	public UUID getID()
	{
		return id;
	}
	
	public ItemStack getItem()
	{
		// A copy, so a caller that sets the amount, as a give of three does, leaves the stored
		// head at one.
		return item.clone();
	}
	
	public boolean isPlaceable()
	{
		return placeable;
	}
	
	public boolean getRestoresFood()
	{
		return restoresFood;
	}
	
	public int getFoodRestore()
	{
		return foodRestore;
	}
	
	public boolean getRightClickToEat()
	{
		return rightClickToEat;
	}
	
	public boolean getUseWithFoodAtMax()
	{
		return useWithFoodAtMax;
	}
	
	/**
	 * The sound event name, or null for NONE.
	 */
	public String getSound()
	{
		return sound;
	}
	
	public boolean hasPotions()
	{
		return !potions.isEmpty();
	}
	
	public List<String> getPotions()
	{
		return potions;
	}
	
	/**
	 * Null for an item that has no Recipe.
	 */
	public ShapedRecipe getRecipe()
	{
		return recipe;
	}
	
}
