package com.alvanor.HeadItems;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandinServer;

/** Drives the stand-in server with console lines, as a user does, with the plug-in from the class path. */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	protected StandinServer server;

	/** A new start; ItemMap is cleared as in a new JVM. Gives what the start printed. */
	protected String start() throws Exception {
		HeadItems.ItemMap.clear();
		output.reset();
		server = new StandinServer(folder.getRoot(), new PrintStream(output, true));
		server.load(HeadItems.class.getClassLoader());
		return output.toString();
	}

	protected String run(String... lines) {
		output.reset();
		for (String line : lines) {
			server.run(line);
		}
		return output.toString();
	}

	protected File data(String name) {
		return new File(folder.getRoot(), "plugins/HeadItems/" + name);
	}

	protected static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Writes config.yml: the shipped one with each pair of texts replaced. */
	protected void config(String... replacements) throws Exception {
		String text = read(Paths.get(HeadItems.class.getResource("/config.yml").toURI()).toFile());
		for (int i = 0; i < replacements.length; i += 2) {
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		data("").mkdirs();
		Files.write(data("config.yml").toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected ItemStack slot(String player, int slot) {
		return Bukkit.getPlayer(player).getInventory().getItem(slot);
	}

	protected void fill(String player) {
		for (int slot = 0; slot < 36; slot++) {
			Bukkit.getPlayer(player).getInventory().setItem(slot, new ItemStack(Material.STONE));
		}
	}
}
