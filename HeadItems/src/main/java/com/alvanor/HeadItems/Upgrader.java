/*
 * Migrates an old config.yml by editing its text. When Config.ConfigVersion is "1", the file is
 * read as UTF-8, several lines are replaced, and the file is written back. A true result tells
 * HeadItems to reload the config; on an I/O error the plugin is disabled and false is returned.
 */
package com.alvanor.HeadItems;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class Upgrader {
	
	String configPath = "";
	Plugin plugin;
	FileConfiguration config;
		
	public Upgrader(Plugin p, FileConfiguration c)
	{
		this.plugin = p;
		this.config = c;
		this.configPath = plugin.getDataFolder() + File.separator + "config.yml";
	}
	
	public boolean PerformUpgrade()
	{
		// The rewrite sets the version to 2, so later starts skip this branch.
		if(config.getString("Config.ConfigVersion").equals("1"))
		{
			return UpgradeFrom100To110();
		}
		return false;
	}
	
	private boolean UpgradeFrom100To110()
	{
		try
		{
			Path path = Paths.get(configPath);
			Charset charset = StandardCharsets.UTF_8;
			// Editing raw text changes only the matched strings and leaves the rest of the file's
			// text as it was.
			String content = new String(Files.readAllBytes(path), charset);
			
			// Update Version
			content = content.replaceAll("Version 1.0.0", "Version 1.1.0");
			content = content.replace("NONE or see: https://hub.spigotmc.org/javadocs/bukkit/org/bukkit/Sound.html", "NONE or from Sound Event column on Wiki: http://minecraft.gamepedia.com/Sounds.json");
			content = content.replaceAll("Sound: EAT", "Sound: random.eat");
			content = content.replaceAll("Sound: DRINK", "Sound: random.drink");
			content = content.replaceAll("ConfigVersion: 1", "ConfigVersion: 2");
			
			Files.write(path, content.getBytes(charset));
			Bukkit.getLogger().log(Level.INFO,"Upgraded HeadItems from 1.0.0 to 1.1.0!");
			return true;
		} catch (IOException e){
			Bukkit.getLogger().log(Level.SEVERE,"Unable to upgrade HeadItems from 1.0.0 to 1.1.0!");
			Bukkit.getPluginManager().disablePlugin(plugin);
			e.printStackTrace();
			return false;		
		}
	}
	
}
