/*
 * Static helpers behind the /hi subcommands and item effects: listing items, giving items, opening
 * a recipe view and applying potion effects. listItems and ViewRecipe consult
 * HeadItems.getCraftPerms and the headitems.craft.<name> nodes. givePlayerItem and ViewRecipe look
 * items up through ItemHandler. CheckPotions turns an item's potion strings into effects through
 * addPotionEffect.
 */
package com.alvanor.HeadItems;

import com.alvanor.HeadItems.GUI.CraftViewer;
import com.alvanor.HeadItems.HeadHandler.ItemHandler;
import com.alvanor.HeadItems.HeadHandler.ItemHead;
import com.alvanor.HeadItems.Utils.GenericUtil;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerProcessor {
	
	public static boolean checkIfPlayerCanEat(Player player) {
		// 20 is the full hunger bar, so any lower food level lets the player eat.
		if (player.getFoodLevel() < 20) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Each potion entry is "type#seconds#amplifier"; for example "SPEED#10#1" gives 10*20 = 200
	 * ticks at amplifier 1. The type may be a numeric id or a name converted by
	 * GenericUtil.convertPotionToNumber.
	 */
	public static void CheckPotions(ItemHead im, Player p)
	{
		if(im.hasPotions())
		{
			for(String potion : im.getPotions())
			{
				String[] spl = potion.split("#");
				int duration = Integer.parseInt(spl[1].trim());
				duration = duration*20;
				String name = spl[0].trim();
				PotionEffectType pet = null;
				if(GenericUtil.isNumeric(name))
				{
					pet = PotionEffectType.getById(Integer.parseInt(name));
				} else {
					pet = PotionEffectType.getById(GenericUtil.convertPotionToNumber(name));
				}
    			addPotionEffect(p, pet, duration, Integer.parseInt(spl[2].trim()));
			}
		}
	}
	
	public static void addPotionEffect(Player p, PotionEffectType pet, int duration, int amp)
	{
		
		// An active effect of the same type is removed first, so the player ends with the duration
		// and amplifier passed here.
		Collection<PotionEffect> potions = p.getActivePotionEffects();
		for(PotionEffect pe : potions)
		{
			if(pe.getType().equals(pet))
			{
				p.removePotionEffect(pet);
				break;
			}
		}
		p.addPotionEffect(new PotionEffect(pet, duration, amp));
	}
	
	@SuppressWarnings("deprecation")
	public static void listItems(Plugin plugin, CommandSender p)
	{
		StringBuilder sb = new StringBuilder();
		
		boolean hasPerms = ((HeadItems)plugin).getCraftPerms();
		
		for (Map.Entry<UUID, ItemHead> entry : HeadItems.ItemMap.entrySet()) {
		    ItemHead im = entry.getValue();
		    boolean hasItemPerm = p.hasPermission("headitems.craft." + im.getUNAME());
		    // With Config.CraftingRequiresPerms off, every item is listed; with it on, only items
		    // the sender may craft, or all of them for ops and headitems.*.
		    if((!hasPerms) || hasItemPerm || p.hasPermission("headitems.*") || p.isOp())
		    {
		    	sb.append(im.getUNAME() + ", ");
		    }
		}
		
		if(sb.toString().length() == 0)
		{		
			// Two trailing spaces are added so that the cut below, which removes the last ", "
			// separator, leaves this message whole.
			sb.append("There are no items  ");
		}
		
		String list = sb.toString();
		list = list.substring(0,list.length()-2);
		
		Messager.sendMessageCS(p,ChatColor.GREEN + "Items: " + ChatColor.WHITE + list, ChatColor.WHITE);
	}
	
	@SuppressWarnings("deprecation")
	public static void givePlayerItem(CommandSender sender, Player p, String item)
	{
		// The space check comes before the lookup, so a full inventory is reported even for an
		// unknown item name.
		if(!GenericUtil.PlayerhasFreeSpace(p))
		{
			if(p.equals(sender))
			{
				Messager.sendMessageCS(sender,"You do not have the inventory space!", ChatColor.RED);
			} else {
				Messager.sendMessageCS(sender,"That player does not have the inventory space!", ChatColor.RED);
			}
			return;
		}
		
		int amount = 1;
		// "apple:5" gives 5; "apple" or a non-numeric amount such as "apple:x" keeps 1. Only the
		// part before the colon is used for the lookup.
		String[] spl = item.split(":");
		if(spl.length == 2)
		{
			if(GenericUtil.isNumeric(spl[1]))
			{
				amount = Integer.parseInt(spl[1]);
			}
		}
		
		ItemStack newItem = ItemHandler.FindItem(spl[0]);
		
		if(newItem == null)
		{
			Messager.sendMessageCS(sender,"Unable to find the item named: " + item, ChatColor.RED);
			return;
		}
		newItem.setAmount(amount);
		// What does not fit drops at the player's feet.
		for(ItemStack rest : p.getInventory().addItem(newItem).values())
		{
			p.getLocation().getWorld().dropItemNaturally(p.getLocation(), rest);
		}
		Messager.sendMessageCS(sender,"Giving " + item + " to " + p.getName(), ChatColor.GREEN);
	}
	
	public static void ViewRecipe(Plugin plugin, Player p, String item)
	{
		ItemHead im = ItemHandler.FindItemHead(item);
		if(im == null)
		{
			Messager.sendMessageCS(p,"Unable to find the item named: " + item, ChatColor.RED);
			return;
		}
		boolean hasPerm = p.hasPermission("headitems.craft." + im.getUNAME());
		// Without required crafting perms anyone may view; otherwise any one of op, headitems.*,
		// headitems.craft.* or the item's own craft node is enough.
		if(((HeadItems)plugin).getCraftPerms())
		{
			if(!p.isOp())
			{
				if(!p.hasPermission("headitems.*"))
				{
					if(!p.hasPermission("headitems.craft.*"))
					{
						if(!hasPerm)
						{
							Messager.sendMessageCS(p,"You do not have permission to do that!", ChatColor.RED);
							return;
						}
					}
				}
			}
		}
		CraftViewer.PopUpCraftGUI(p, im);
	}
	
}
