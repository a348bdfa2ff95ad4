// Stand-in for a player on the stand-in server: joined by a console line, standing at 0 64 0.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandinPlayer implements Player {
	private final StandinServer server;
	private final String name;
	private final boolean op;
	final Set<String> permissions = new HashSet<String>();
	private final StandinPlayerInventory inventory = new StandinPlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	int heldSlot;
	int foodLevel = 20;
	GameMode gameMode = GameMode.SURVIVAL;
	InventoryView view = view(new StandinInventory("container.crafting", 5));

	StandinPlayer(StandinServer server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
	}

	private InventoryView view(final Inventory top) {
		return new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return top;
			}

			@Override
			public HumanEntity getPlayer() {
				return StandinPlayer.this;
			}
		};
	}

	@Override
	public void sendMessage(String message) {
		server.say(name + ": " + StandinServer.plain(message));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	/** An op has every permission; anyone else those given with the perm line. */
	@Override
	public boolean hasPermission(String node) {
		// The server also counts each permission's default, so a non-op may hold a permission and
		// an op may lack one.
		return op || permissions.contains(node);
	}

	@Override
	public boolean isOnline() {
		return true;
	}

	@Override
	public Location getLocation() {
		// This is always 0 64 0; a real player's location follows the player.
		return new Location(server.world, 0, 64, 0);
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	@Override
	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	/** Like the server's, it keeps an active effect of the same type and answers false. */
	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The stack in the held slot itself, or AIR for an empty hand. */
	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	@Override
	public void setItemInHand(ItemStack item) {
		inventory.setItem(heldSlot, item);
	}

	@Override
	public void updateInventory() {
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		// The server first calls an InventoryOpenEvent, which a plug-in can cancel; this stub
		// calls none.
		view = view(inventory);
		server.say(name + " opens " + inventory.getTitle());
		return view;
	}

	@Override
	public void playSound(Location location, String sound, float volume, float pitch) {
		server.say("sound " + sound + " for " + name + " at " + StandinServer.at(location) + " volume " + volume
				+ " pitch " + pitch);
	}
}
