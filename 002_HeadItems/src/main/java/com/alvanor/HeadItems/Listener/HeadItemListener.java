/*
 * Links custom heads, identified by the UUID that HeadProcessor reads from a held item or a placed
 * skull, to their ItemHead settings in the static HeadItems.ItemMap. Right-clicking a placed head,
 * or right-clicking air while holding one, feeds the player and applies potions through
 * PlayerProcessor. Breaking or blowing up a placed head drops its configured item in place of
 * normal block handling. Placing and crafting are blocked according to each head's settings and
 * the player's permissions. Each handler does its own lookup; the map is the only state they
 * share.
 */
package com.alvanor.HeadItems.Listener;

import com.alvanor.HeadItems.HeadHandler.HeadProcessor;
import com.alvanor.HeadItems.HeadHandler.ItemHead;
import com.alvanor.HeadItems.HeadItems;
import com.alvanor.HeadItems.PlayerProcessor;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("deprecation")
public class HeadItemListener implements Listener{
	/**
	 * Kept so the crafting handler can cast it to HeadItems and read the craft-permission setting.
	 */
	Plugin plugin;
	public HeadItemListener(Plugin plugin) {
		this.plugin = plugin;
	}
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) throws Exception {
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();
		
		//Checks if the user is using a head to heal themself
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK && block.getType().equals(Material.SKULL)) {
			BlockState HeadState = block.getState();
			if(HeadState instanceof Skull) {
				Skull skull = (Skull)HeadState;
				UUID itemID = HeadProcessor.getItemIDfromSkull(skull);					//Get the ID of the item
				ItemHead im = HeadItems.ItemMap.get(itemID);							//Gets the data about the item
				if (im != null && im.getRestoresFood() && im.isPlaceable()) {
					// Returns before any sound, block removal or food change, so a refused use
					// leaves everything as it was.
					if (!im.getUseWithFoodAtMax() && !PlayerProcessor.checkIfPlayerCanEat(player)) {
						return;
					}
					player.playSound(block.getLocation(), im.getSound(), 3, 0);	//Play sound effect at the head
					block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, 179);
					// The sum may go past 20; the cap at the end of the method brings it back,
					// e.g. food 18 plus a restore of 6 gives 24, which is then set to 20.
					player.setFoodLevel(player.getFoodLevel()+im.getFoodRestore());	//Modify the food the player is given
					// Eating a placed head removes it from the world.
					block.setType(Material.AIR);
					
					PlayerProcessor.CheckPotions(im, player);
				}
			}
		}else if(event.getAction() == Action.RIGHT_CLICK_AIR) {
			final ItemStack item = player.getItemInHand();
			if(item != null && item.getType().equals(Material.SKULL_ITEM)) {
				UUID itemID = HeadProcessor.getItemID(item);							//Get the ID of the item
				ItemHead im = HeadItems.ItemMap.get(itemID);							//Gets the data about the item
				if (im != null && im.getRestoresFood() && im.getRightClickToEat())		//Is the item a head and can it be eaten by right clicking
				{
					if (!im.getUseWithFoodAtMax() && !PlayerProcessor.checkIfPlayerCanEat(player)) {
						return;
					}
					// A single head is replaced with air instead of being set to amount zero;
					// larger stacks lose one and are written back to the hand.
					if (item.getAmount() == 1) {
						player.setItemInHand(new ItemStack(Material.AIR));
					}else {
						item.setAmount(item.getAmount() - 1);
						player.setItemInHand(item);
					}
					player.playSound(player.getLocation(), im.getSound(), 3, 0);
					player.setFoodLevel(player.getFoodLevel()+im.getFoodRestore());
					// Sends the changed hand slot to the client so it shows the new stack size.
					player.updateInventory();
					PlayerProcessor.CheckPotions(im, player);
				}
			}
		}
		// Runs after either branch, and also when nothing was eaten, so the food level always ends
		// at 20 or below.
		if(player.getFoodLevel()>20)
		{
			player.setFoodLevel(20);
		}
	}
	/**
	 * At HIGHEST priority, cancellations made by lower-priority handlers are already visible to
	 * the isCancelled check.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event){
		Block block = event.getBlock();
		BlockState HeadState = block.getState();
		Player player = event.getPlayer();
		if(!event.isCancelled() && HeadState instanceof Skull) {
			Skull skull = (Skull)HeadState;
			UUID itemID = HeadProcessor.getItemIDfromSkull(skull);					//Get the ID of the item
			ItemHead im = HeadItems.ItemMap.get(itemID);							//Gets the data about the item
			if (im == null) {
				return;
			}
			// Clearing the block and cancelling the event stops the normal break, so only the
			// configured item drops, and only in survival; breaking in creative drops nothing.
			block.setType(Material.AIR);
			if (player.getGameMode().equals(GameMode.SURVIVAL)) {
				block.getLocation().getWorld().dropItemNaturally(block.getLocation(), im.getItem());
			}
			event.setCancelled(true);
		}
	}
	@EventHandler
	public void onExplode(EntityExplodeEvent e){

		for(Block b : e.blockList()){
			if (b.getType()==Material.SKULL){
				BlockState HeadState = b.getState();
				if (HeadState instanceof Skull){
					Skull skull = (Skull)HeadState;
					UUID itemID = HeadProcessor.getItemIDfromSkull(skull);					//Get the ID of the item
					ItemHead im = HeadItems.ItemMap.get(itemID);							//Gets the data about the item
					// Skulls without a registered ID are left in the blast list for normal
					// explosion handling.
					if (im == null) {
						continue;
					}
					b.setType(Material.AIR);
					b.getLocation().getWorld().dropItemNaturally(b.getLocation(), im.getItem());
				}
			}
		}
	}
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Player p = event.getPlayer();
		final ItemStack item = p.getItemInHand();
		if (item!=null && item.getType().equals(Material.SKULL_ITEM)) {
			UUID itemID = HeadProcessor.getItemID(item);							//Get the ID of the item
			ItemHead im = HeadItems.ItemMap.get(itemID);							//Gets the data about the item
			// Heads with no registered ID place normally; only registered heads marked
			// non-placeable are blocked.
			if(im != null && !im.isPlaceable()) {
				event.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onPlayerCraft(CraftItemEvent event) {
		// When crafting permissions are off, any player may craft any head.
		if (!((HeadItems)this.plugin).getCraftPerms()) {
			return;
		}
		Player p = (Player)event.getView().getPlayer();
		ItemStack result = event.getRecipe().getResult();
		if (!result.getType().equals(Material.SKULL_ITEM)) {
			return;
		}
		result.setAmount(1);
		// Compares the result's ID with every registered head; on a match, a player who is neither
		// op nor holds headitems.craft.<UNAME> has the craft cancelled, e.g. a head with UNAME x
		// needs headitems.craft.x.
		for(Map.Entry<UUID, ItemHead> entry : HeadItems.ItemMap.entrySet()) {
			ItemHead im = entry.getValue();
			UUID itemID = HeadProcessor.getItemID(result);
			if(itemID.equals(im.getID())) {
				boolean hasItemPerm = p.hasPermission("headitems.craft."+im.getUNAME());
				if (!p.isOp() && !hasItemPerm) {
					event.setCancelled(true);
				}
			}
		}
	}

}
