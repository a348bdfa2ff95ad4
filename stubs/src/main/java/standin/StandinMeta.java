// Stand-in for the server's item meta, what getItemMeta() gives for any item but a player head.
package standin;

import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;

public class StandinMeta implements ItemMeta {
	/**
	 * Only a display name is kept; the server's meta also holds lore and enchantments.
	 */
	private String displayName;

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public StandinMeta clone() {
		try {
			return (StandinMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new Error(e);
		}
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass()
				&& Objects.equals(displayName, ((StandinMeta) other).displayName);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(displayName);
	}

	@Override
	public String toString() {
		return displayName == null ? "" : "\"" + StandinServer.plain(displayName) + "\"";
	}
}
