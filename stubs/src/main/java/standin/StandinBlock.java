// Stand-in for a block of the stand-in world; a placed head keeps the profile of the item it was.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import com.mojang.authlib.GameProfile;

public class StandinBlock implements Block {
	private final Location location;
	private Material type = Material.AIR;
	private GameProfile profile;

	StandinBlock(Location location) {
		this.location = location;
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public void setType(Material type) {
		this.type = type;
		profile = null;
	}

	/** A snapshot: a Skull for a head, a plain state for anything else. */
	@Override
	public BlockState getState() {
		return type == Material.SKULL ? new StandinSkull(profile) : new BlockState() {
		};
	}

	@Override
	public Location getLocation() {
		return location;
	}

	/** The block becomes the item, a head item a head block with the item's profile. */
	void place(ItemStack item) {
		setType(item.getType() == Material.SKULL_ITEM ? Material.SKULL : item.getType());
		ItemMeta meta = item.getItemMeta();
		if (meta instanceof StandinSkullMeta) {
			profile = ((StandinSkullMeta) meta).profile();
		}
	}

	/** What the block drops when it is broken or blown up. */
	ItemStack drop() {
		return type == Material.SKULL ? new ItemStack(Material.SKULL_ITEM, 1, (short) 3) : new ItemStack(type);
	}
}
