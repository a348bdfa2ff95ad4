package com.alvanor.HeadItems.Utils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;

/**
 * Particle effects shown through the Spigot world API.
 */
public enum Particles {
	BLOCK_CRACK(Effect.TILE_BREAK);
	
	private final Effect effect;
	
	Particles(Effect effect)
	{
		this.effect = effect;
	}
	
	/**
	 * Shows amount particles of the block data at center, spread by the offsets, to players within
	 * range.
	 */
	@SuppressWarnings("deprecation")
	public void display(BlockData data, float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range)
	{
		center.getWorld().spigot().playEffect(center, effect, data.getMaterial().getId(), data.getData(), offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}
	
	public static class BlockData {
		private final Material material;
		private final byte data;
		
		public BlockData(Material material, byte data)
		{
			this.material = material;
			this.data = data;
		}
		
		public Material getMaterial()
		{
			return material;
		}
		
		public byte getData()
		{
			return data;
		}
	}
	
}
