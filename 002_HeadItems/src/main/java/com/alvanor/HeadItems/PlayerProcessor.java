/*
 * Static helpers that act on players: a hunger check, applying an ItemHead's potion specs, listing
 * the loaded items and handing out items by name.
 */
package com.alvanor.HeadItems;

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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerProcessor {
	
	public static boolean checkIfPlayerCanEat(Player player){
		// A level of 20 is a full hunger bar, so any lower level lets the player eat.
		if(player.getFoodLevel() < 20){
			return true;
		}
		return false;
	}
	
	@SuppressWarnings("deprecation")
	public static void CheckPotions(ItemHead im, Player p){
		if(im.hasPotions()){
			for(String potion : im.getPotions()){
				// Each spec has the form name#seconds#amplifier; for example "5#10#1" gives effect
				// id 5 for 10*20 = 200 ticks at amplifier 1. A missing field or a non-number
				// throws and stops the remaining specs.
				String[] spl = potion.split("#");
				int duration = Integer.parseInt(spl[1].trim());
				duration = duration * 20;
				String name = spl[0].trim();
				PotionEffectType pet = null;
				// The name may be a raw effect id, or a name that GenericUtil converts to an id.
				if(GenericUtil.isNumeric(name)){
					pet = PotionEffectType.getById(Integer.parseInt(name));
				}else{
					pet = PotionEffectType.getById(GenericUtil.convertPotionToNumber(name));
				}
				addPotionEffect(p, pet, duration, Integer.parseInt(spl[2].trim()));
			}			
		}
	}


	public static void addPotionEffect(Player p, PotionEffectType pet, int duration, int amp){
		Collection<PotionEffect> potions = p.getActivePotionEffects();
		// Any existing effect of the same type is removed first, so the new duration and amplifier
		// take its place.
		for(PotionEffect pe : potions){
			if(pe.getType().equals(pet)){
				p.removePotionEffect(pet);
				break;
			}
		}
		p.addPotionEffect(new PotionEffect(pet, duration, amp));
	}

	public static void listItems(CommandSender p){
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<UUID, ItemHead> entry : HeadItems.ItemMap.entrySet()){
			ItemHead im = entry.getValue();
			sb.append(im.getUNAME()+", ");
		}
		String list = sb.toString();
		// drop the trailing ", "
		if(list.length() >= 2)
			list = list.substring(0,list.length()-2);
		Messager.sendMessageCS(p,""+ChatColor.GREEN+"Items: "+ChatColor.WHITE+list,ChatColor.WHITE);
	}

	public static void givePlayerItem(CommandSender sender, Player p, String item){
		ItemStack newItem;
		if(GenericUtil.PlayerhasFreeSpace(p)){
			int amount = 1;
			// "apple:5" gives five, while "apple" or a non-numeric amount such as "apple:x" gives
			// one. Only the part before the colon is looked up.
			String[] spl = item.split(":");
			if(spl.length == 2 && GenericUtil.isNumeric(spl[1])){
				amount = Integer.parseInt(spl[1]);
			}

			newItem = ItemHandler.FindItem(spl[0]);
			if(newItem != null){
				newItem.setAmount(amount);
				// addItem returns whatever did not fit, and that remainder is dropped at the
				// player's feet.
				for(ItemStack rest : p.getInventory().addItem(newItem).values()){
					p.getLocation().getWorld().dropItemNaturally(p.getLocation(), rest);
				}
				Messager.sendMessageCS(sender,"Giving "+item+" to "+p.getName(),ChatColor.GREEN);
			}else{
				Messager.sendMessageCS(sender,"Unable to find the item named: "+item,ChatColor.RED);
			}
		}else{
			if(p.equals(sender))
				Messager.sendMessageCS(sender,"You do not have the inventory space!",ChatColor.RED);
			else
				Messager.sendMessageCS(sender,"That player does not have the inventory space!",ChatColor.RED);
		}

	}
}
