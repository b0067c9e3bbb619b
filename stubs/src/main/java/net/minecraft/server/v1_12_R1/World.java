// Stand-in, v1_12_R1 internals: a world's handle, holding its tile entities.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class World {
	private final CraftWorld world;
	private final Map<BlockPosition, TileEntity> tiles = new HashMap<>();
	public World(CraftWorld world) { this.world = world; }
	public CraftWorld getWorld() { return world; }
	/**
	 * A plain map lookup, with no bounds check as on a server.
	 */
	public TileEntity getTileEntity(BlockPosition pos) { return tiles.get(pos); }
	public void setTileEntity(BlockPosition pos, TileEntity tile) { if (tile == null) tiles.remove(pos); else tiles.put(pos, tile); }
}
