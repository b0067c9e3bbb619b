// Stand-in, Bukkit 1.12 API: sign data (wall sign data 2..5 face N, S, W, E; a post hangs on DOWN).
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
	private static final BlockFace[] FACING = {BlockFace.NORTH, BlockFace.SOUTH, BlockFace.WEST, BlockFace.EAST};
	public Sign(Material type, byte data) { super(type, data); }
	public BlockFace getAttachedFace() { return getItemType() == Material.WALL_SIGN ? FACING[Math.max(0, getData() - 2) % 4].getOppositeFace() : BlockFace.DOWN; }
}
