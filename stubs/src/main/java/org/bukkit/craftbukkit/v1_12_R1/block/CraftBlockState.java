// Stand-in, CraftBukkit 1.12: a block snapshot; update() writes it back.
package org.bukkit.craftbukkit.v1_12_R1.block;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.material.MaterialData;

public class CraftBlockState implements BlockState {
	protected final CraftWorld world;
	protected final int x, y, z;
	private final Material type;
	private byte data;
	public CraftBlockState(Block b) { world = (CraftWorld) b.getWorld(); x = b.getX(); y = b.getY(); z = b.getZ(); type = b.getType(); data = b.getData(); }
	public Material getType() { return type; }
	/**
	 * Only signs get a typed MaterialData here, whereas the real class builds each material's own
	 * data class.
	 */
	public MaterialData getData() { return type == Material.WALL_SIGN || type == Material.SIGN_POST ? new org.bukkit.material.Sign(type, data) : new MaterialData(type, data); }
	public byte getRawData() { return data; }
	public void setRawData(byte data) { this.data = data; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public boolean update() { return update(false); }
	public boolean update(boolean force) {
		if (!force && world.getType(x, y, z) != type) return false;
		world.setBlock(x, y, z, type, data);
		apply();
		return true;
	}
	protected void apply() {}
}
