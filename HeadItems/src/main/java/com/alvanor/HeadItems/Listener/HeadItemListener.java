/*
 * Turns configured custom heads into usable items by reacting to server events. Each handler reads
 * a UUID from a held skull item or a placed skull block through HeadProcessor and looks it up in
 * the shared static HeadItems.ItemMap, and does nothing when either step yields null. Matching
 * heads can be eaten by right-clicking the placed block or, if enabled, the held item, which
 * restores food and applies potions through PlayerProcessor. Breaking or exploding a placed head
 * drops its configured item, placing a non-placeable head is refused, crafting is gated by
 * permissions, and the recipe display inventory is locked against clicks and drags.
 */
package com.alvanor.HeadItems.Listener;

import com.alvanor.HeadItems.HeadHandler.HeadProcessor;
import com.alvanor.HeadItems.HeadHandler.ItemHead;
import com.alvanor.HeadItems.HeadItems;
import com.alvanor.HeadItems.PlayerProcessor;
import com.alvanor.HeadItems.Utils.Particles;

import java.util.Map;
import java.util.UUID;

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
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class HeadItemListener implements Listener {

    /**
     * Must be a HeadItems instance, because onPlayerCraft casts it to read the craft permission
     * setting; passing any other plugin makes that cast fail.
     */
    Plugin plugin;
    public HeadItemListener(Plugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) throws Exception {

        Player player = event.getPlayer();
        Block block = event.getClickedBlock();

        // The action is checked before the block, so the clicked block, which is absent for air
        // clicks, is only dereferenced for block clicks.
        if (event.getAction() == Action.RIGHT_CLICK_BLOCK && block.getType().equals(Material.SKULL)) {
            BlockState HeadState = block.getState();
            if (HeadState instanceof Skull) {
                Skull skull = (Skull) HeadState;
                UUID itemID = HeadProcessor.getItemIDfromSkull(skull);

                if(itemID == null) {
                    return;
                }
                ItemHead im = HeadItems.ItemMap.get(itemID);

                if(im != null) {
                    // A placed head is edible only if its definition is both food-restoring and
                    // placeable.
                    if(im.getRestoresFood() && im.isPlaceable()) {
                        // When the definition disallows eating at full hunger, PlayerProcessor
                        // decides whether the player may eat; a refusal returns before the sound,
                        // particles or food change.
                        if(!im.getUseWithFoodAtMax() && !PlayerProcessor.checkIfPlayerCanEat(player)) {
                            return;
                        }
                        if(im.getSound() != null) {
                            player.playSound(block.getLocation(), im.getSound(), 3.0F, 0.0F);
                        }
                        Particles.BLOCK_CRACK.display(
                                new Particles.BlockData(Material.SKULL,
                                        (byte) 0xF),
                                1.0F, 1.0F, 1.0F, 1.0F, 30, block.getLocation(), 32d);

                        player.setFoodLevel(player.getFoodLevel() + im.getFoodRestore());
                        // Eating a placed head consumes the block itself, and nothing is dropped.
                        block.setType(Material.AIR);
                        PlayerProcessor.CheckPotions(im, player);
                    }
                }
            }
        } else if (event.getAction() == Action.RIGHT_CLICK_AIR) {
            ItemStack item = player.getItemInHand();
            if(item != null && item.getType().equals(Material.SKULL_ITEM)) {
                UUID itemID = HeadProcessor.getItemID(item);

                if(itemID == null) {
                    return;
                }
                ItemHead im = HeadItems.ItemMap.get(itemID);

                if(im != null) {
                    // Held heads need the separate right-click-to-eat flag instead of
                    // placeability.
                    if(im.getRestoresFood() && im.getRightClickToEat()){
                        if(!im.getUseWithFoodAtMax() && !PlayerProcessor.checkIfPlayerCanEat(player)) {
                            return;
                        }
                        // A stack of one is replaced by air rather than set to zero; larger stacks
                        // lose one, so 5 becomes 4.
                        if(item.getAmount() == 1){
                            player.setItemInHand(new ItemStack(Material.AIR));
                        }else {
                            item.setAmount(item.getAmount()-1);
                            player.setItemInHand(item);
                        }
                        if(im.getSound() != null) {
                            player.playSound(player.getLocation(), im.getSound(), 3.0F, 0.0F);
                        }
                        player.setFoodLevel(player.getFoodLevel() + im.getFoodRestore());
                        // Pushes the changed hand stack to the client.
                        player.updateInventory();
                        PlayerProcessor.CheckPotions(im, player);
                    }
                }
            }
        }
        // Both branches can add food past the cap, so it is clamped here: level 18 with a restore
        // of 6 gives 24, stored as 20. This runs on every interact event, not only after eating.
        if(player.getFoodLevel() > 20){
            player.setFoodLevel(20);
        }
    }

    /**
     * HIGHEST runs after lower-priority listeners, so the cancellation check below respects their
     * decisions.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event) {
        Block block = event.getBlock();
        BlockState HeadState = block.getState();
        Player player = event.getPlayer();

        if (!event.isCancelled()) {
            if (HeadState instanceof Skull) {
                Skull skull = (Skull) HeadState;
                UUID itemID = HeadProcessor.getItemIDfromSkull(skull);

                if(itemID == null) {
                    return;
                }
                ItemHead im = HeadItems.ItemMap.get(itemID);
                if(im == null) {
                    return;
                }
                // The block is cleared by hand and the event cancelled, so the normal break drop
                // does not happen. The configured item is dropped only for survival players;
                // creative and other modes get no drop.
                block.setType(Material.AIR);
                if (player.getGameMode().equals(GameMode.SURVIVAL)) {
                    block.getLocation().getWorld().dropItemNaturally(block.getLocation(), im.getItem());
                }
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onExplode(EntityExplodeEvent e) {
        // Only skulls whose ID matches a known definition are cleared and replaced by a natural
        // drop of the configured item; other blocks are left to the explosion.
        for (Block block : e.blockList()) {
            if (block.getType() == Material.SKULL) {
                BlockState HeadState = block.getState();
                if (HeadState instanceof Skull) {
                    Skull skull = (Skull) HeadState;
                    UUID itemID = HeadProcessor.getItemIDfromSkull(skull);

                    if(itemID == null) {
                        continue;
                    }
                    ItemHead im = HeadItems.ItemMap.get(itemID);
                    if(im == null) {
                        continue;
                    }
                    block.setType(Material.AIR);
                    block.getLocation().getWorld().dropItemNaturally(block.getLocation(), im.getItem());
                }
            }
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Player p = event.getPlayer();
        ItemStack item = p.getItemInHand();
        if(item != null && item.getType().equals(Material.SKULL_ITEM)) {
            UUID itemID = HeadProcessor.getItemID(item);

            if(itemID == null) {
                return;
            }
            ItemHead im = HeadItems.ItemMap.get(itemID);

            if(im != null){
                // Known heads marked non-placeable stay in hand because placement is cancelled;
                // unknown or plain skulls are not touched.
                if(!im.isPlaceable()) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onPlayerCraft(CraftItemEvent event) {
        // When the craft-permission setting is off, every head may be crafted without a permission
        // check.
        if(!((HeadItems)plugin).getCraftPerms()) {return;}

        Player p = (Player) event.getView().getPlayer();
        ItemStack result = event.getRecipe().getResult();
        if(result.getType().equals(Material.SKULL_ITEM)){
            // Forces the recipe result stack to a count of one.
            result.setAmount(1);
            ItemHead im;
            // Scans the definitions for the one whose ID matches the result; a result without an
            // ID ends the scan with no check.
            for(Map.Entry<UUID, ItemHead> entry : HeadItems.ItemMap.entrySet()) {

                im = entry.getValue();
                UUID itemID = HeadProcessor.getItemID(result);

                if(itemID == null) {
                    break;
                }
                if(itemID.equals(im.getID())){
                    boolean hasItemPerm = p.hasPermission("headitems.craft."+im.getUNAME());
                    // Op, headitems.* or headitems.craft.* allow every head. Otherwise the
                    // per-item node headitems.craft.<UNAME> is needed, for example
                    // headitems.craft.apple for an item named apple, and lacking it cancels the
                    // craft.
                    if(p.isOp() || p.hasPermission("headitems.*") || p.hasPermission("headitems.craft.*")) {
                        // just make sure people can own everything.
                    } else if(hasItemPerm) {
                    } else {
                        event.setCancelled(true);
                    }
                    break;
                }
            }
        }
    }
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        try{
            // Inventories titled HeadItemsRecipe are view-only, so clicks in them are cancelled;
            // if reading the title throws, the click is cancelled too.
            if(event.getInventory().getTitle().equals("HeadItemsRecipe")){
                event.setCancelled(true);
            }
        }catch(Exception e) {
            event.setCancelled(true);
        }
    }
    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        try{
            // Applies the same lock as for clicks to drags, so items cannot be spread into the
            // recipe view.
            if(event.getInventory().getTitle().equals("HeadItemsRecipe")){
                event.setCancelled(true);
            }
        }catch(Exception e) {
            event.setCancelled(true);
        }
    }
}
