package com.alvanor.HeadItems.HeadHandler;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Skull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/**
 * A head's identity is the UUID of the GameProfile that the server keeps in the private field
 * "profile" of its SkullMeta and of its Skull block state, reached here by reflection.
 */
public class HeadProcessor {
	
	/**
	 * A player head named name, whose profile carries id and, when texture is not blank, the
	 * texture.
	 */
	public static ItemStack createHead(UUID id, String name, String texture)
	{
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		meta.setDisplayName(name);
		GameProfile profile = new GameProfile(id, null);
		if(texture != null && !texture.trim().isEmpty())
		{
			profile.getProperties().put("textures", new Property("textures", texture.trim()));
		}
		try
		{
			Field field = meta.getClass().getDeclaredField("profile");
			field.setAccessible(true);
			field.set(meta, profile);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Unable to set the profile of a head", e);
		}
		head.setItemMeta(meta);
		return head;
	}
	
	public static UUID getItemID(ItemStack item)
	{
		return getProfileId(item.getItemMeta());
	}
	
	public static UUID getItemIDfromSkull(Skull skull)
	{
		return getProfileId(skull);
	}
	
	/**
	 * Null when the holder has no profile field or no profile.
	 */
	private static UUID getProfileId(Object holder)
	{
		try
		{
			Field field = holder.getClass().getDeclaredField("profile");
			field.setAccessible(true);
			GameProfile profile = (GameProfile) field.get(holder);
			return profile == null ? null : profile.getId();
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
	
}
