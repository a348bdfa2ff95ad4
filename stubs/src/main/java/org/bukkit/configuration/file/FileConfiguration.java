// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
	protected FileConfiguration(Map<Object, Object> map) {
		super(map);
	}
}
