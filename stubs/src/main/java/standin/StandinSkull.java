// Stand-in for the server's Skull block state: like the real one it keeps the head's GameProfile in a
// private field named profile, which plug-ins reach by reflection.
package standin;

import org.bukkit.block.Skull;

import com.mojang.authlib.GameProfile;

public class StandinSkull implements Skull {
	@SuppressWarnings("unused")
	private final GameProfile profile;

	StandinSkull(GameProfile profile) {
		this.profile = profile;
	}
}
