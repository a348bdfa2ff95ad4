/*
 * Sends chat lines to a player or to any command sender, either after a yellow "[Head Items] "
 * prefix or with no prefix, always with the given color placed before the text.
 */
package com.alvanor.HeadItems;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messager{

	public static void sendMessage(Player p, String msg, ChatColor color){
		p.sendMessage(ChatColor.YELLOW+"[Head Items] "+color+msg);
	}
	
	public static void sendMessageNoPrefix(Player p, String msg, ChatColor color){
		p.sendMessage(color+msg);
	}
	
	public static void sendMessageCS(CommandSender p, String msg, ChatColor color){
		p.sendMessage(ChatColor.YELLOW+"[Head Items] "+color+msg);
	}
	
	
	public static void sendMessageNoPrefixCS(CommandSender p, String msg, ChatColor color){
		p.sendMessage(color+msg);
	}
}
