package com.alvanor.HeadItems.GUI;

import com.alvanor.HeadItems.HeadHandler.ItemHead;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;

public class CraftViewer {
	
	/**
	 * Opens a workbench view titled HeadItemsRecipe: the head in the result slot 0, its recipe's
	 * ingredients in the grid slots 1 to 9, row by row. The listener keeps this view read-only.
	 */
	public static void PopUpCraftGUI(Player p, ItemHead im)
	{
		Inventory inv = Bukkit.createInventory(p, InventoryType.WORKBENCH, "HeadItemsRecipe");
		inv.setItem(0, im.getItem());
		ShapedRecipe recipe = im.getRecipe();
		if(recipe != null)
		{
			String[] shape = recipe.getShape();
			Map<Character, ItemStack> ingredients = recipe.getIngredientMap();
			for(int row = 0; row < shape.length; row++)
			{
				for(int col = 0; col < shape[row].length(); col++)
				{
					inv.setItem(1 + row * 3 + col, ingredients.get(shape[row].charAt(col)));
				}
			}
		}
		p.openInventory(inv);
	}
	
}
