// Stand-in for Mojang's authlib: a player profile.
package com.mojang.authlib;

import java.util.*;

public class GameProfile {
	private final UUID id;
	private final String name;
	/**
	 * Unlike authlib, which throws when the id is null and the name blank, this accepts both.
	 */
	public GameProfile(UUID id, String name) { this.id = id; this.name = name; }
	public UUID getId() { return id; }
	public String getName() { return name; }
	public boolean equals(Object o) { return o instanceof GameProfile && Objects.equals(id, ((GameProfile) o).id) && Objects.equals(name, ((GameProfile) o).name); }
	public int hashCode() { return Objects.hash(id, name); }
	public String toString() { return "GameProfile{id=" + id + ", name=" + name + "}"; }
}
