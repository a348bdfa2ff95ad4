// Stand-in for the one world of the stand-in server: blocks by position, the items dropped in it,
// and its spigot() side, which prints the particle effects played.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps blocks, made on first lookup, and dropped copies of item stacks in memory, and prints
 * drops and particle effects through the server instead of spawning anything players see.
 */
public class StandinWorld implements World {
	private final StandinServer server;
	private final Map<String, StandinBlock> blocks = new HashMap<String, StandinBlock>();
	public final List<Item> drops = new ArrayList<Item>();
	private final Spigot spigot = new Spigot() {
		@Override
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			server.say("effect " + effect + " id " + id + " data " + data + " at " + StandinServer.at(location)
					+ " offset " + offsetX + " " + offsetY + " " + offsetZ + " speed " + speed + " count "
					+ particleCount + " radius " + radius);
		}
	};

	StandinWorld(StandinServer server) {
		this.server = server;
	}

	public StandinBlock getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new StandinBlock(new Location(this, x, y, z)));
		}
		return blocks.get(key);
	}

	@Override
	public Item dropItemNaturally(Location location, ItemStack item) {
		final ItemStack stack = item.clone();
		Item drop = () -> stack;
		drops.add(drop);
		server.say("drop " + stack + " at " + StandinServer.at(location));
		return drop;
	}

	@Override
	public Spigot spigot() {
		return spigot;
	}
}
