/*
 * Drives the plug-in through console lines from ServerTest: start returns what loading printed,
 * run returns what the given lines printed, and config rewrites config.yml from the shipped file
 * with text pairs swapped. Each test checks printed lines, player slots, the server's recipes and
 * the files in the data folder.
 */
package com.alvanor.HeadItems;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;

import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

import com.alvanor.HeadItems.HeadHandler.HeadProcessor;
import com.alvanor.HeadItems.HeadHandler.ItemHandler;

public class CommandTest extends ServerTest {

	@Test
	public void startLoadsTheItemsAndARestartKeepsTheirIds() throws Exception {
		assertThat(start(), containsString("[INFO] [HeadItems] Loaded 3 items"));
		assertTrue(data("config.yml").isFile());
		// The shipped config has three items, two of them with a Recipe, since only those are
		// added to the server.
		assertEquals(2, server.recipes.size());
		run("join Steve op", "as Steve hi item GoldenHead");
		ItemStack head = slot("Steve", 0);
		UUID id = ItemHandler.FindItemHead("GoldenHead").getID();
		run("stop");
		assertTrue(server.recipes.isEmpty());
		start();
		// The id survives the restart through ids.yml, so the head given before it still maps to
		// GoldenHead by its profile UUID.
		assertEquals(id, ItemHandler.FindItemHead("GoldenHead").getID());
		assertEquals("GoldenHead", HeadItems.ItemMap.get(HeadProcessor.getItemID(head)).getUNAME());
	}

	@Test
	public void startUpgradesAVersionOneConfig() throws Exception {
		// The pairs turn the shipped config into a version one file: older version text,
		// ConfigVersion 1, and the sound names EAT and DRINK in place of the event names.
		config("Version 1.1.0", "Version 1.0.0", "ConfigVersion: 2", "ConfigVersion: 1",
				"from Sound Event column on Wiki: http://minecraft.gamepedia.com/Sounds.json",
				"see: https://hub.spigotmc.org/javadocs/bukkit/org/bukkit/Sound.html", "random.eat", "EAT",
				"random.drink", "DRINK");
		String upgraded = start();
		assertThat(upgraded, containsString("Upgraded HeadItems from 1.0.0 to 1.1.0!"));
		assertThat(upgraded, containsString("Loaded 3 items"));
		String shipped = read(data("config.yml"));
		config();
		// Rewriting the shipped file must give the same text as the upgraded one, and the sound is
		// back to its event name.
		assertEquals(read(data("config.yml")), shipped);
		assertEquals("random.eat", ItemHandler.FindItemHead("GoldenHead").getSound());
	}

	@Test
	public void usageShowsOnlyWhatTheSenderMayRun() throws Exception {
		start();
		String console = run("hi");
		assertThat(console, containsString("CONSOLE: /hi reload"));
		assertThat(console, not(containsString("/hi recipe")));
		// Each usage line shows only to a sender with its permission: Ann, holding just
		// headitems.list, sees /hi list but not /hi item, and Bob, holding none, gets the refusal
		// instead.
		run("join Bob", "join Ann", "perm Ann headitems.list");
		assertThat(run("as Bob hi"), containsString("Bob: [Head Items] You do not have permission to use that command!"));
		String ann = run("as Ann hi unknown");
		assertThat(ann, containsString("Ann: /hi list"));
		assertThat(ann, not(containsString("/hi item")));
	}

	@Test
	public void listShowsOnlyWhatThePlayerMayCraftWhenThatIsRequired() throws Exception {
		config("CraftingRequiresPerms: false", "CraftingRequiresPerms: true");
		start();
		// With CraftingRequiresPerms on, list shows only items the player may craft, so Ann's line
		// ends right after CookieHead; the op sees every item, here through the items alias.
		run("join Ann", "perm Ann headitems.list", "perm Ann headitems.craft.CookieHead", "join Op op");
		assertThat(run("as Ann hi list"), containsString("Ann: [Head Items] Items: CookieHead\n"));
		assertThat(run("as Op hi items"), containsString("StoneHead"));
	}

	@Test
	public void listSaysWhenThereAreNoItems() throws Exception {
		// Items becomes an empty map and the old items move under another key, so the file still
		// parses and nothing loads.
		config("\nItems:", "\nItems: {}\nUnused:");
		assertThat(start(), containsString("Loaded 0 items"));
		assertThat(run("hi list"), containsString("CONSOLE: [Head Items] Items: There are no items\n"));
	}

	@Test
	public void itemGivesHeadsToTheSender() throws Exception {
		start();
		run("join Steve", "perm Steve headitems.item");
		// The item name matches in any case and the part after the colon is the amount.
		assertThat(run("as Steve hi item goldenhead:3"), containsString("Steve: [Head Items] Giving goldenhead:3 to Steve"));
		assertEquals(3, slot("Steve", 0).getAmount());
		assertEquals(ItemHandler.FindItemHead("GoldenHead").getID(), HeadProcessor.getItemID(slot("Steve", 0)));
		assertThat(run("as Steve hi item Nothing"), containsString("Unable to find the item named: Nothing"));
		fill("Steve");
		assertThat(run("as Steve hi item GoldenHead"), containsString("You do not have the inventory space!"));
	}

	@Test
	public void itemGivesHeadsToAnotherPlayer() throws Exception {
		start();
		run("join Ann", "perm Ann headitems.item.others", "join Bob");
		assertThat(run("hi item CookieHead:2 Bob"), containsString("CONSOLE: [Head Items] Giving CookieHead:2 to Bob"));
		assertThat(run("as Ann hi item CookieHead bob"), containsString("Ann: [Head Items] Giving CookieHead to Bob"));
		// Two from the console plus one from Ann, whose lower-case bob still finds Bob, stack to
		// three in slot 0.
		assertEquals(3, slot("Bob", 0).getAmount());
		assertThat(run("as Ann hi item CookieHead Nobody"), containsString("Unable to find that player!"));
		fill("Bob");
		assertThat(run("as Ann hi item CookieHead Bob"), containsString("That player does not have the inventory space!"));
	}

	@Test
	public void recipeOpensTheRecipeViewForThoseWhoMayCraft() throws Exception {
		config("CraftingRequiresPerms: false", "CraftingRequiresPerms: true");
		start();
		run("join Ann", "perm Ann headitems.recipe", "perm Ann headitems.craft.GoldenHead", "as Ann hi recipe GoldenHead");
		String view = run("show Ann");
		assertThat(view, containsString("view HeadItemsRecipe\n  0: SKULL_ITEM:3 x 1 \"Golden Head\""));
		// Slots 4 to 6 are the grid's middle row, 1 + 1 * 3 + col in CraftViewer: gold ingot,
		// apple, gold ingot.
		assertThat(view, containsString("4: GOLD_INGOT x 1\n  5: APPLE x 1\n  6: GOLD_INGOT x 1\n"));
		assertThat(run("as Ann hi recipe Nothing"), containsString("Unable to find the item named: Nothing"));
		assertThat(run("as Ann hi recipe CookieHead"), containsString("You do not have permission to do that!"));
	}

	@Test
	public void reloadFollowsTheChangedConfig() throws Exception {
		start();
		// A recipe from outside the plug-in, which reload must leave in place and first, next to
		// the two item recipes.
		server.addRecipe(new ShapedRecipe(new ItemStack(Material.STONE)));
		config("CookieHead:", "BiscuitHead:", "CleanOldIdsOnReload: false", "CleanOldIdsOnReload: true");
		assertThat(run("hi reload"), containsString("CONSOLE: [Head Items] Config Reloaded"));
		String list = run("hi list");
		assertThat(list, containsString("BiscuitHead"));
		assertThat(list, not(containsString("CookieHead")));
		assertEquals(3, server.recipes.size());
		assertEquals(Material.STONE, server.recipes.get(0).getResult().getType());
		// With CleanOldIdsOnReload on, the renamed CookieHead loses its id in ids.yml.
		assertNull(YamlConfiguration.loadConfiguration(data("ids.yml")).getString("CookieHead"));
		// config starts again from the shipped file, so CleanOldIdsOnReload is back to false and
		// StoneHead keeps its id after the rename.
		config("StoneHead:", "RockHead:");
		run("hi reload");
		assertNotNull(YamlConfiguration.loadConfiguration(data("ids.yml")).getString("StoneHead"));
	}
}
