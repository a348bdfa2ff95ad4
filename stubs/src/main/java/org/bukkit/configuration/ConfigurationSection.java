// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	void set(String path, Object value);

	String getString(String path);

	String getString(String path, String def);

	boolean getBoolean(String path);

	int getInt(String path);

	List<String> getStringList(String path);

	ConfigurationSection getConfigurationSection(String path);
}
