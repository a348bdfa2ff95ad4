/*
 * Routes the /hi command by sender type: players must pass a numeric permission check before each
 * subcommand, while the console skips these checks. Listing and giving are passed to
 * PlayerProcessor. Reload casts the stored plugin to HeadItems and calls reloadAll, so the
 * constructor must be given that plugin. A missing or unknown subcommand falls back to ShowUsage,
 * which itself asks CheckPerms which usage lines to show.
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

public class Commander implements CommandExecutor{

	private Plugin plugin;
	public Commander(Plugin pl){
		plugin = pl;
	}
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		Player p = null;
		if(cs instanceof Player) {
			p = (Player)cs;
			// Any other command name bound to this executor does nothing and still returns true.
			if(cmd.getName().equalsIgnoreCase("hi")){

				if(args.length == 0){
					if(!CheckPerms(p,0,true))
						return true;

					ShowUsage(p);

				}else if(args[0].equalsIgnoreCase("list") || args[0].equalsIgnoreCase("items")){
					if(!CheckPerms(p,2,true))
						return true;

					PlayerProcessor.listItems(p);

				}else if(args[0].equalsIgnoreCase("item")){
					// Two arguments give the named item to the caller and need permission type 3;
					// three arguments give it to the player named in args[2] and need type 4.
					if(args.length == 2){
						if(!CheckPerms(p,3,true))
							return true;

						PlayerProcessor.givePlayerItem(p, p, args[1]);

					}else if(args.length == 3){
						if(!CheckPerms(p,4,true))
							return true;
						// A null result means no player matched the given name.
						Player target = Bukkit.getPlayer(args[2]);
						if(target != null){
							if(target.isOnline()){
								PlayerProcessor.givePlayerItem(p, target, args[1]);
							}else{
								Messager.sendMessageCS(p, "That player is not online!", ChatColor.RED);
							}
						}else{
							Messager.sendMessageCS(p, "Unable to find that player!", ChatColor.RED);
						}
					}else{
						ShowUsage(p);
					}

				}else if(args[0].equalsIgnoreCase("reload")){
					if(!CheckPerms(p,1,true))
						return true;

					((HeadItems)plugin).reloadAll();

					Messager.sendMessageCS(p, "Config Reloaded", ChatColor.GREEN);

				}else{
					if(!CheckPerms(p,0,true))
						return true;

					ShowUsage(p);
				}
			}
		}else if(cs instanceof ConsoleCommandSender){
			if(cmd.getName().equalsIgnoreCase("hi")){

				if(args.length == 0){
					ShowUsage(cs);

				}else if(args[0].equalsIgnoreCase("list") || args[0].equalsIgnoreCase("items")){
					PlayerProcessor.listItems(cs);

				}else if(args[0].equalsIgnoreCase("item")){
					// The console has no inventory of its own, so only the three-argument form
					// with a target player is accepted.
					if(args.length == 3){
						Player target = Bukkit.getPlayer(args[2]);
						if(target != null){
							if(target.isOnline()){
								PlayerProcessor.givePlayerItem(cs, target, args[1]);
							}else{
								Messager.sendMessageCS(cs, "That player is not online!", ChatColor.RED);
							}
						}else{
							Messager.sendMessageCS(cs, "Unable to find that player!", ChatColor.RED);
						}
					}else{
						ShowUsage(cs);
					}

				}else if(args[0].equalsIgnoreCase("reload")){

					((HeadItems)plugin).reloadAll();

					Messager.sendMessageCS(cs, "Config Reloaded", ChatColor.GREEN);

				}else{
					ShowUsage(cs);
				}
			}
		}

		// Returning true on every path keeps Bukkit from printing the command's usage line from
		// plugin.yml.
		return true;
	}

	/**
	 * Type codes are 0 for any HeadItems permission, 1 reload, 2 list, 3 item for self and 4 item
	 * for others. Operators and holders of headitems.* pass every type, and non-player senders
	 * always pass. Passing msg as false suppresses the denial text, so ShowUsage can probe
	 * permissions silently.
	 */
	private boolean CheckPerms(CommandSender cs, int type, boolean msg) {
		Player p = null;
		if(cs instanceof Player) {
			p = (Player)cs;
			if(p.isOp() || p.hasPermission("headitems.*")){
				return true;
			}else{
				if(type == 0){
					if(p.hasPermission("headitems.reload") || p.hasPermission("headitems.list") || p.hasPermission("headitems.item") || p.hasPermission("headitems.item.others") || p.hasPermission("headitems.item.*")){
						return true;
					}
				}else if(type == 1){
					if(p.hasPermission("headitems.reload")){
						return true;
					}
				}else if(type == 2){
					if(p.hasPermission("headitems.list")){
						return true;
					}
				}else if(type == 3){
					if(p.hasPermission("headitems.item") || p.hasPermission("headitems.item.*")){
						return true;
					}
				}else if(type == 4){
					if(p.hasPermission("headitems.item.*") || p.hasPermission("headitems.item.others")){
						return true;
					}
				}
				// Unknown type codes also reach this point and are denied.
				if(msg)
					Messager.sendMessage(p, "You do not have permission to use that command!", ChatColor.RED);
				return false;
			}
		}else{
			return true;
		}
	}

	private void ShowUsage(CommandSender p) {
		Messager.sendMessageNoPrefixCS(p, ChatColor.ITALIC+"Head Items Usage:", ChatColor.GOLD);
		Messager.sendMessageNoPrefixCS(p, "", ChatColor.RESET);
		// The item line appears if the sender has either the self or the others permission.
		if(CheckPerms(p,3, false) || CheckPerms(p,4, false)){
			Messager.sendMessageNoPrefixCS(p, ChatColor.GREEN+"/hi item "+ChatColor.WHITE+"[ItemName]:[OptionalAmount] [OptionalPlayer]", ChatColor.WHITE);
		}
		if(CheckPerms(p,2, false)){
			Messager.sendMessageNoPrefixCS(p, ChatColor.GREEN+"/hi list", ChatColor.WHITE);
		}
		if(CheckPerms(p,1, false)){
			Messager.sendMessageNoPrefixCS(p, ChatColor.GREEN+"/hi reload", ChatColor.WHITE);
		}
	}

}
