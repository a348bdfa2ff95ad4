// Stand-in for a Spigot 1.8.8 server and its console, not a Minecraft server: it loads one plug-in,
// keeps one world, its players and recipes, and plays the host's part from console lines read from
// standard input (the README lists them). Messages, sounds, effects and drops are printed.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandinServer implements Server {
	private final PrintStream out;
	private final File folder;
	private final Logger logger = Logger.getAnonymousLogger();
	private final StandinPluginManager pluginManager = new StandinPluginManager(this);
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, StandinPlayer> players = new LinkedHashMap<String, StandinPlayer>();
	public final List<Recipe> recipes = new ArrayList<Recipe>();
	public final StandinWorld world = new StandinWorld(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			say("CONSOLE: " + plain(message));
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean isOp() {
			return true;
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** A server whose plug-ins keep their data under folder/plugins, printing to out. */
	public StandinServer(File folder, final PrintStream out) {
		this.folder = folder;
		this.out = out;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	/** Starts the plug-in jar named by the first argument, or the one on the class path, and runs the console. */
	public static void main(String[] args) throws Exception {
		StandinServer server = new StandinServer(new File("."), System.out);
		ClassLoader loader = StandinServer.class.getClassLoader();
		if (args.length > 0) {
			loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, loader);
		}
		server.load(loader);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.run(line)) {
		}
		server.stop();
	}

	/** Reads the loader's plugin.yml (main, name, commands), makes the data folder and enables the plug-in. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = (Map<String, Object>) new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Object command : ((Map<Object, Object>) declared).keySet()) {
				commands.put(String.valueOf(command).toLowerCase(), new PluginCommand(String.valueOf(command)));
			}
		}
		File dataFolder = new File(folder, "plugins" + File.separator + name);
		dataFolder.mkdirs();
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
				.getDeclaredConstructor().newInstance();
		plugin.init(this, name, dataFolder, commands);
		pluginManager.enablePlugin(plugin);
		return plugin;
	}

	public void stop() {
		while (!pluginManager.enabled.isEmpty()) {
			pluginManager.disablePlugin(pluginManager.enabled.get(0));
		}
	}

	/** Carries out one console line; false once it was stop. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				stop();
				return false;
			case "join":
				players.put(words[1].toLowerCase(), new StandinPlayer(this, words[1], words.length > 2 && words[2].equals("op")));
				say(words[1] + " joined");
				break;
			case "explode":
				explode(block(words, 1));
				break;
			case "recipes":
				for (int i = 0; i < recipes.size(); i++) {
					say((i + 1) + ": " + recipes.get(i).getResult());
				}
				break;
			case "perm": case "as": case "food": case "mode": case "hold": case "rightclick": case "place":
			case "use": case "break": case "craft": case "click": case "drag": case "show":
				StandinPlayer player = players.get(words[1].toLowerCase());
				if (player == null) {
					say("No player named " + words[1]);
				} else {
					act(player, words);
				}
				break;
			default:
				dispatch(console, line.trim());
			}
		} catch (RuntimeException e) {
			say("Could not do '" + line.trim() + "': " + e);
		}
		return true;
	}

	private void act(StandinPlayer player, String[] words) {
		switch (words[0]) {
		case "perm":
			player.permissions.add(words[2]);
			break;
		case "as":
			dispatch(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			break;
		case "food":
			player.foodLevel = Integer.parseInt(words[2]);
			break;
		case "mode":
			player.gameMode = GameMode.valueOf(words[2].toUpperCase());
			break;
		case "hold":
			player.heldSlot = Integer.parseInt(words[2]);
			break;
		case "rightclick":
			// This is fired even with an empty hand, but a real client sends no right-click on air
			// with nothing held, so the server fires no event.
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
			break;
		case "use":
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 2)));
			break;
		case "place":
			place(player, block(words, 2));
			break;
		case "break":
			StandinBlock block = block(words, 2);
			if (!called(new BlockBreakEvent(block, player), "break")) {
				remove(block, player.gameMode == GameMode.SURVIVAL);
			}
			break;
		case "craft":
			Recipe recipe = recipes.get(Integer.parseInt(words[2]) - 1);
			if (!called(new CraftItemEvent(recipe, player.view), "craft")) {
				// The result goes into the inventory and no ingredients are used up; the server
				// puts it on the cursor and uses up the grid.
				player.getInventory().addItem(recipe.getResult());
				say(player.getName() + " crafts " + recipe.getResult());
			}
			break;
		case "click":
			// Only the event is called; no item moves, as it would on the server when the click is
			// not cancelled.
			called(new InventoryClickEvent(player.view), "click");
			break;
		case "drag":
			called(new InventoryDragEvent(player.view), "drag");
			break;
		default:
			say(player.getName() + ": food " + player.foodLevel + ", " + player.gameMode + ", effects "
					+ player.getActivePotionEffects() + ", holding slot " + player.heldSlot);
			say("inventory " + player.getInventory());
			say("view " + player.view.getTopInventory());
		}
	}

	private void place(StandinPlayer player, StandinBlock block) {
		ItemStack hand = player.getItemInHand();
		if (hand.getType() == Material.AIR) {
			say(player.getName() + " holds nothing to place");
		} else if (!called(new BlockPlaceEvent(player), "place")) {
			block.place(hand);
			// The stack shrinks in every game mode; the server leaves a creative player's stack as
			// it was.
			hand.setAmount(hand.getAmount() - 1);
			player.setItemInHand(hand.getAmount() == 0 ? null : hand);
			say(player.getName() + " places " + block.getType() + " at " + at(block.getLocation()));
		}
	}

	private void explode(StandinBlock block) {
		List<Block> blocks = new ArrayList<Block>();
		blocks.add(block);
		callEvent(new EntityExplodeEvent(blocks));
		// A cancelled explosion still removes every listed block here, and each one drops; the
		// server removes none when cancelled and otherwise drops each only by a chance set by the
		// event's yield.
		for (Block taken : blocks) {
			remove((StandinBlock) taken, true);
		}
	}

	/** The block goes; if drops, what it was drops. */
	private void remove(StandinBlock block, boolean drops) {
		ItemStack drop = block.drop();
		block.setType(Material.AIR);
		if (drops && drop.getType() != Material.AIR) {
			world.dropItemNaturally(block.getLocation(), drop);
		}
	}

	/** Calls the event and says whether it was cancelled; true if it was. */
	private <E extends Event & Cancellable> boolean called(E event, String what) {
		callEvent(event);
		say(what + (event.isCancelled() ? " cancelled" : " allowed"));
		return event.isCancelled();
	}

	private StandinBlock block(String[] words, int first) {
		return world.getBlockAt(Integer.parseInt(words[first]), Integer.parseInt(words[first + 1]),
				Integer.parseInt(words[first + 2]));
	}

	public void callEvent(Event event) {
		pluginManager.callEvent(event);
	}

	/** Runs a command line, without its slash, as the sender typed it. */
	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "': " + t);
		}
	}

	void say(String text) {
		out.println(text);
	}

	static String plain(String text) {
		return text.replaceAll("\u00A7.", "");
	}

	static String at(Location location) {
		return (int) location.getX() + " " + (int) location.getY() + " " + (int) location.getZ();
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public Player getPlayer(String name) {
		// Only an exact name matches, in any case; the server's getPlayer also takes the closest
		// online name that starts with it.
		return players.get(name.toLowerCase());
	}

	@Override
	public ItemFactory getItemFactory() {
		// Every material gets a meta here, even AIR, for which the server's factory gives null.
		return material -> material == Material.SKULL_ITEM ? new StandinSkullMeta() : new StandinMeta();
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) {
		// Any type but a workbench gets 5 slots; on the server each type has its own size, such as
		// 27 for a chest.
		return new StandinInventory(title, type == InventoryType.WORKBENCH ? 10 : 5);
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		recipes.add(recipe);
		return true;
	}

	@Override
	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	@Override
	public void clearRecipes() {
		recipes.clear();
	}
}
