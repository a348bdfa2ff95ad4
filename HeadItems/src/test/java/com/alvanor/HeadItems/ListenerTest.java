/*
 * Starts the plug-in before each test with op Steve holding heads, then fires player and world
 * events through console lines and checks food levels, potion effects, printed sounds and effects,
 * blocks, drops and whether each event was cancelled.
 */
package com.alvanor.HeadItems;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Test;

import com.alvanor.HeadItems.HeadHandler.HeadProcessor;
import com.alvanor.HeadItems.HeadHandler.ItemHandler;

public class ListenerTest extends ServerTest {
	private Player steve;
	private UUID golden;

	/** Steve holds two GoldenHeads in slot 0, a CookieHead in 1 and a StoneHead in 2. */
	@Before
	public void startWithSteve() throws Exception {
		start();
		run("join Steve op", "as Steve hi item GoldenHead:2", "as Steve hi item CookieHead", "as Steve hi item StoneHead");
		steve = Bukkit.getPlayer("Steve");
		golden = ItemHandler.FindItemHead("GoldenHead").getID();
	}

	/**
	 * The profile id of the head in the given drop, null for a head without one.
	 */
	private UUID dropped(int drop) {
		return HeadProcessor.getItemID(server.world.drops.get(drop).getItemStack());
	}

	@Test
	public void eatingAHeldHeadGivesFoodSoundAndPotions() {
		assertThat(run("rightclick Steve"), not(containsString("sound")));
		steve.addPotionEffect(new PotionEffect(PotionEffectType.getById(10), 9, 4));
		// GoldenHead restores 6: from 18 the level would be 24 but is capped at 20, and from 10
		// below it reaches 16.
		assertThat(run("food Steve 18", "rightclick Steve"), containsString("sound random.eat for Steve"));
		assertEquals(20, steve.getFoodLevel());
		assertEquals(1, slot("Steve", 0).getAmount());
		// The 9-tick regeneration at amplifier 4 added above now reads 100 ticks at amplifier 1,
		// so the configured effect replaced it.
		assertEquals("[REGENERATION:100t-x1, ABSORPTION:1200t-x0]", steve.getActivePotionEffects().toString());
		run("food Steve 10", "rightclick Steve");
		assertEquals(16, steve.getFoodLevel());
		assertNull(slot("Steve", 0));
		// CookieHead is eaten even at full food and gives speed.
		run("food Steve 20", "hold Steve 1", "rightclick Steve");
		assertNull(slot("Steve", 1));
		assertThat(steve.getActivePotionEffects().toString(), containsString("SPEED:200t-x0"));
		// StoneHead is not eaten at food 5: both the level and the item stay.
		run("hold Steve 2", "food Steve 5", "rightclick Steve");
		assertEquals(5, steve.getFoodLevel());
		assertNotNull(slot("Steve", 2));
	}

	@Test
	public void eatingAPlacedHeadGivesFoodAndClearsTheBlock() {
		String out = run("place Steve 1 64 1", "food Steve 10", "use Steve 1 64 1");
		// 144 is the SKULL id in Material; the burst has offsets of 1, speed 1, 30 particles and a
		// radius of 32.
		assertThat(out, containsString("effect TILE_BREAK id 144 data 15 at 1 64 1 offset 1.0 1.0 1.0 speed 1.0 count 30 radius 32"));
		assertThat(out, containsString("sound random.eat for Steve at 1 64 1"));
		assertEquals(16, steve.getFoodLevel());
		assertEquals(Material.AIR, server.world.getBlockAt(1, 64, 1).getType());
		assertThat(steve.getActivePotionEffects().toString(), containsString("REGENERATION"));
	}

	@Test
	public void onlyPlaceableHeadsArePlacedAndTheyKeepTheirItem() {
		// CookieHead is not placeable, so the place is cancelled and the head stays in slot 1.
		assertThat(run("hold Steve 1", "place Steve 1 64 1"), containsString("place cancelled"));
		assertEquals(Material.AIR, server.world.getBlockAt(1, 64, 1).getType());
		assertNotNull(slot("Steve", 1));
		run("hold Steve 0", "place Steve 2 64 2");
		// The placed block keeps the item's UUID in its Skull state.
		assertEquals(golden, HeadProcessor.getItemIDfromSkull((Skull) server.world.getBlockAt(2, 64, 2).getState()));
	}

	@Test
	public void breakingAPlacedHeadDropsItsItemInSurvivalOnly() {
		run("place Steve 1 64 1", "break Steve 1 64 1");
		assertEquals(1, server.world.drops.size());
		assertEquals(golden, dropped(0));
		// In creative the block goes but nothing more drops.
		run("place Steve 1 64 1", "mode Steve creative", "break Steve 1 64 1");
		assertEquals(1, server.world.drops.size());
		assertEquals(Material.AIR, server.world.getBlockAt(1, 64, 1).getType());
		// A plain head with no profile still drops when broken in survival, but its drop has no
		// id.
		steve.getInventory().setItem(5, new ItemStack(Material.SKULL_ITEM, 1, (short) 3));
		run("mode Steve survival", "hold Steve 5", "place Steve 3 64 3", "break Steve 3 64 3");
		assertEquals(2, server.world.drops.size());
		assertNull(dropped(1));
	}

	@Test
	public void anExplosionDropsTheConfiguredItem() {
		run("place Steve 1 64 1", "explode 1 64 1");
		assertEquals(1, server.world.drops.size());
		assertEquals(golden, dropped(0));
	}

	@Test
	public void craftingAHeadNeedsItsPermissionWhenThatIsRequired() throws Exception {
		assertThat(run("join Ann", "craft Ann 1"), containsString("craft allowed"));
		run("stop");
		config("CraftingRequiresPerms: false", "CraftingRequiresPerms: true");
		start();
		run("join Ann", "join Bob", "perm Bob headitems.craft.GoldenHead");
		// With CraftingRequiresPerms on, Ann, lacking headitems.craft.GoldenHead, gets nothing,
		// while Bob's result carries GoldenHead's id because the recipe's result is the head.
		assertThat(run("craft Ann 1"), containsString("craft cancelled"));
		assertNull(slot("Ann", 0));
		assertThat(run("craft Bob 1"), containsString("craft allowed"));
		assertEquals(golden, HeadProcessor.getItemID(slot("Bob", 0)));
	}

	@Test
	public void theRecipeViewIsReadOnly() {
		// Outside the recipe view clicks and drags go through; inside it both are cancelled.
		assertThat(run("click Steve", "drag Steve"), containsString("click allowed\ndrag allowed"));
		run("as Steve hi recipe GoldenHead");
		assertThat(run("click Steve", "drag Steve"), containsString("click cancelled\ndrag cancelled"));
	}
}
