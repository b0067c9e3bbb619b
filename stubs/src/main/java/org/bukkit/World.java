// Stand-in, Bukkit 1.12 API: a world.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;

public interface World {
	String getName();
	Block getBlockAt(int x, int y, int z);
	Block getBlockAt(Location location);
	Chunk getChunkAt(int x, int z);
	boolean refreshChunk(int x, int z);
	List<Entity> getEntities();
	<T extends Entity> Collection<T> getEntitiesByClass(Class<T> cls);
	<T extends Entity> T spawn(Location location, Class<T> cls);
	Entity spawnEntity(Location location, EntityType type);
	void playEffect(Location location, Effect effect, int data);
	void playSound(Location location, Sound sound, float volume, float pitch);
	Spigot spigot();
	class Spigot {
		/**
		 * Does nothing, where the Spigot API base class throws as unsupported.
		 */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {}
	}
}
