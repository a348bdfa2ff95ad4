// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
