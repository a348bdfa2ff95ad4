// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), SKULL(144), APPLE(260), GOLD_INGOT(266), COOKIE(357), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}
}
