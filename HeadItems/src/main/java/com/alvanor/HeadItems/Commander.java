/*
 * Routes the /hi command and its list, items, item, recipe and reload subcommands to
 * PlayerProcessor, the plugin's reloadAll and Messager. Before each action, players pass through
 * CheckPerms, which maps a numeric code to permission nodes. The console skips those checks, has
 * no recipe subcommand, and must name a target player for item. ShowUsage reuses CheckPerms with
 * messages off, so each sender sees only the subcommands they may run.
 */
package com.alvanor.HeadItems;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Commander implements CommandExecutor {
	
	private Plugin plugin;
	
	public Commander(Plugin p)
	{
		this.plugin = p;
	}
	
	/**
	 * Always ends by returning true, so Bukkit never adds the command's own usage text; bad input
	 * gets ShowUsage or a red message instead. Commands with another name fall through with no
	 * reply.
	 */
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = null;
		if(cs instanceof Player)
		{
			p = (Player) cs;
			if (cmd.getName().equalsIgnoreCase("hi")) {
				if(args.length == 0)
				{
					// Code 0 passes if the player holds any one of the plugin's permissions, so a
					// player with none gets the denial message and no usage list.
					if(!CheckPerms(p,0,true)) { return true; }
					ShowUsage(p);
				} else if(args[0].equalsIgnoreCase("list") || 
						args[0].equalsIgnoreCase("items"))
				{
					if(!CheckPerms(p,2,true)) { return true; }
					PlayerProcessor.listItems(this.plugin, p);
				} else if(args[0].equalsIgnoreCase("item"))
				{
					if(args.length == 2)
					{
						// "/hi item apple:3" gives to the sender and needs code 3; adding a third
						// argument as the target switches to code 4.
						if(!CheckPerms(p,3,true)) { return true; }
						PlayerProcessor.givePlayerItem(p, p, args[1]);
					} else if(args.length == 3)
					{
						if(!CheckPerms(p,4,true)) { return true; }
						// Bukkit.getPlayer returns null when no online player matches the name,
						// which leads to the "Unable to find" reply.
						Player target = Bukkit.getPlayer(args[2]);
						if(target != null)
						{
							if(target.isOnline())
							{
								PlayerProcessor.givePlayerItem(p, target, args[1]);
							} else {
								Messager.sendMessageCS(p,"That player is not online!",ChatColor.RED);
							}
						} else {
							Messager.sendMessageCS(p,"Unable to find that player!",ChatColor.RED);
						}
					} else {
						ShowUsage(p);
					}
				} else if(args[0].equalsIgnoreCase("recipe"))
				{
					if(args.length == 2)
					{
						if(!CheckPerms(p,5,true)) { return true; }
						// PlayerProcessor.ViewRecipe applies its own crafting-permission check on
						// top of code 5.
						PlayerProcessor.ViewRecipe(this.plugin, p, args[1]);
					}
				} else if(args[0].equalsIgnoreCase("reload"))
				{
					if(!CheckPerms(p,1,true)) { return true; }
					((HeadItems) this.plugin).reloadAll();
					Messager.sendMessageCS(p,"Config Reloaded",ChatColor.GREEN);
				} else {
					if(!CheckPerms(p,0,true)) { return true; }
					ShowUsage(p);
				}
			}
		} else if(cs instanceof ConsoleCommandSender)
		{
			if(cmd.getName().equalsIgnoreCase("hi")) {
				if(args.length == 0)
				{
					ShowUsage(cs);
				} else if(args[0].equalsIgnoreCase("list") || 
						args[0].equalsIgnoreCase("items"))
				{
					PlayerProcessor.listItems(this.plugin, cs);
				} else if(args[0].equalsIgnoreCase("item"))
				{
					// The console has no inventory of its own, so only the form with a target
					// player is accepted.
					if(args.length == 3)
					{
						Player target = Bukkit.getPlayer(args[2]);
						if(target != null)
						{
							if(target.isOnline())
							{
								PlayerProcessor.givePlayerItem(cs, target, args[1]);
							} else {
								Messager.sendMessageCS(cs,"That player is not online!",ChatColor.RED);
							}
						} else {
							Messager.sendMessageCS(cs,"Unable to find that player!",ChatColor.RED);
						}
					} else {
						ShowUsage(cs);
					}
				} else if(args[0].equalsIgnoreCase("reload"))
				{
					((HeadItems) this.plugin).reloadAll();
					Messager.sendMessageCS(cs,"Config Reloaded",ChatColor.GREEN);
				} else {
					ShowUsage(cs);
				}
			}
		}
		return true;
	}
	
	/**
	 * Returns true for any non-player sender. For players, op status or headitems.* passes every
	 * code; otherwise the code picks the nodes: 1 reload, 2 list, 3 item or item.*, 4 item.others
	 * or item.*, 5 recipe, 0 any of these. An unknown code ends in false.
	 */
	private boolean CheckPerms(CommandSender cs, int type, boolean msg)
	{
		Player p = null;
		if(cs instanceof Player)
		{
			p = (Player) cs;
			if (p.isOp() || p.hasPermission("headitems.*"))
			{
				return true;
			} else {
				if(type == 0) // any
				{
					if(p.hasPermission("headitems.reload") || 
							p.hasPermission("headitems.list") ||
							p.hasPermission("headitems.item") || 
							p.hasPermission("headitems.recipe") || 
							p.hasPermission("headitems.item.others") ||
							p.hasPermission("headitems.item.*")
						)
					{
						return true;
					}
				} else if(type == 1) // reload
				{
					if(p.hasPermission("headitems.reload"))
					{
						return true;
					}
				} else if (type == 2) // list
				{
					if(p.hasPermission("headitems.list"))
					{
						return true;
					}
				} else if (type == 3) // item
				{
					if(p.hasPermission("headitems.item") || 
							p.hasPermission("headitems.item.*"))
					{
						return true;
					}
				} else if (type == 4) // items other
				{
					if(p.hasPermission("headitems.item.*") || 
							p.hasPermission("headitems.item.others"))
					{
						return true;
					}
				} else if (type == 5) // recipe
				{
					if(p.hasPermission("headitems.recipe"))
					{
						return true;
					}
				}
				// ShowUsage passes msg as false, so hiding usage lines sends no denial messages.
				if(msg) { Messager.sendMessage(p,"You do not have permission to use that command!",ChatColor.RED); }
				return false;
			}
		} else {
			return true;
		}
	}
	
	private void ShowUsage(CommandSender p)
	{
		Messager.sendMessageNoPrefixCS(p,ChatColor.ITALIC + "Head Items Usage:",ChatColor.GOLD);
		Messager.sendMessageNoPrefixCS(p,"",ChatColor.RESET);
		// The item line shows when either self-give or give-to-others is allowed; for the console
		// both checks pass.
		if(CheckPerms(p,3,false) || CheckPerms(p,4,false))
		{
			Messager.sendMessageNoPrefixCS(p,ChatColor.GREEN + "/hi item " + ChatColor.WHITE + "[ItemName]:[OptionalAmount] [OptionalPlayer]",ChatColor.WHITE);
		}
		if(CheckPerms(p,2,false))
		{
			Messager.sendMessageNoPrefixCS(p,ChatColor.GREEN + "/hi list",ChatColor.WHITE);
		}
		// Left out for the console, matching the console branch, which has no recipe subcommand.
		if((p instanceof Player) && CheckPerms(p,5,false))
		{
			Messager.sendMessageNoPrefixCS(p,ChatColor.GREEN + "/hi recipe " + ChatColor.WHITE +"[ItemName]",ChatColor.WHITE);
		}
		if(CheckPerms(p,1,false))
		{
			Messager.sendMessageNoPrefixCS(p,ChatColor.GREEN + "/hi reload",ChatColor.WHITE);
		}
	}

}
