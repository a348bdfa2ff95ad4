// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
