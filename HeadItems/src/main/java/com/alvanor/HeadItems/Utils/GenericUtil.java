package com.alvanor.HeadItems.Utils;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class GenericUtil {
	
	public static boolean isNumeric(String text)
	{
		try
		{
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * A potion effect's name in any case to its id, 1 SPEED to 23 SATURATION; 0, no effect, for an
	 * unknown name.
	 */
	@SuppressWarnings("deprecation")
	public static int convertPotionToNumber(String name)
	{
		PotionEffectType type = PotionEffectType.getByName(name);
		return type == null ? 0 : type.getId();
	}
	
	public static boolean PlayerhasFreeSpace(Player p)
	{
		return p.getInventory().firstEmpty() != -1;
	}
	
}
