// Stand-in for the Spigot 1.8.8 API type of this name.
package org.bukkit.potion;

public abstract class PotionEffectType {
	private static final String[] NAMES = { null, "SPEED", "SLOW", "FAST_DIGGING", "SLOW_DIGGING", "INCREASE_DAMAGE",
			"HEAL", "HARM", "JUMP", "CONFUSION", "REGENERATION", "DAMAGE_RESISTANCE", "FIRE_RESISTANCE",
			"WATER_BREATHING", "INVISIBILITY", "BLINDNESS", "NIGHT_VISION", "HUNGER", "WEAKNESS", "POISON", "WITHER",
			"HEALTH_BOOST", "ABSORPTION", "SATURATION" };
	private static final PotionEffectType[] BY_ID = new PotionEffectType[NAMES.length];
	private final int id;

	protected PotionEffectType(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	public String getName() {
		return NAMES[id];
	}

	/** The one type of that id, or null for an id that is no effect. */
	@Deprecated
	public static synchronized PotionEffectType getById(int id) {
		if (id <= 0 || id >= NAMES.length) {
			return null;
		}
		if (BY_ID[id] == null) {
			BY_ID[id] = new PotionEffectType(id) {
			};
		}
		return BY_ID[id];
	}

	/** The type of that name in any case, or null. */
	public static PotionEffectType getByName(String name) {
		for (int id = 1; id < NAMES.length; id++) {
			if (NAMES[id].equalsIgnoreCase(name)) {
				return getById(id);
			}
		}
		return null;
	}
}
