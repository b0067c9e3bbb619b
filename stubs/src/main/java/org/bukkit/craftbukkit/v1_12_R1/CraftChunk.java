// Stand-in, CraftBukkit 1.12: a chunk (always loaded).
package org.bukkit.craftbukkit.v1_12_R1;

import org.bukkit.Chunk;

public class CraftChunk implements Chunk {
	private final int x, z;
	public CraftChunk(int x, int z) { this.x = x; this.z = z; }
	public int getX() { return x; }
	public int getZ() { return z; }
	/**
	 * Always true, with no chunk load.
	 */
	public boolean load() { return true; }
}
