// Stand-in for the server's player-head meta: like the real one it keeps the head's GameProfile in a
// private field named profile, which plug-ins reach by reflection.
package standin;

import java.util.Objects;

import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;

public class StandinSkullMeta extends StandinMeta implements SkullMeta {
	private GameProfile profile;

	GameProfile profile() {
		return profile;
	}

	private Object id() {
		return profile == null ? null : profile.getId();
	}

	@Override
	public StandinSkullMeta clone() {
		return (StandinSkullMeta) super.clone();
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && Objects.equals(id(), ((StandinSkullMeta) other).id());
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + (profile == null ? "" : " head " + profile.getId());
	}
}
