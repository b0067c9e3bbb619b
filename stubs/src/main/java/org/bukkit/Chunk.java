// Stand-in, Bukkit 1.12 API: a chunk.
package org.bukkit;

public interface Chunk {
	int getX();
	int getZ();
	boolean load();
}
