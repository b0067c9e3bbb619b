// Stand-in, CraftBukkit 1.12: a block position of a world.
package org.bukkit.craftbukkit.v1_12_R1.block;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

/**
 * getState gives only sign, skull or plain states, while the real class returns typed states such
 * as chests.
 */
public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;
	public CraftBlock(CraftWorld world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public Material getType() { return world.getType(x, y, z); }
	public void setType(Material type) { world.setBlock(x, y, z, type, (byte) 0); }
	public byte getData() { return world.getData(x, y, z); }
	public void setData(byte data) { world.setBlock(x, y, z, getType(), data); }
	public BlockState getState() {
		Material t = getType();
		return t == Material.WALL_SIGN || t == Material.SIGN_POST ? new CraftSign(this) : t == Material.SKULL ? new CraftSkull(this) : new CraftBlockState(this);
	}
	public Block getRelative(BlockFace f) { return world.getBlockAt(x + f.getModX(), y + f.getModY(), z + f.getModZ()); }
	public Location getLocation() { return new Location(world, x, y, z); }
	public World getWorld() { return world; }
	public Chunk getChunk() { return world.getChunkAt(x >> 4, z >> 4); }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public boolean equals(Object o) { return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x && ((CraftBlock) o).y == y && ((CraftBlock) o).z == z; }
	public int hashCode() { return (y + z * 31) * 31 + x; }
}
