// Stand-in, Bukkit 1.12 API: a block of a world.
package org.bukkit.block;

import org.bukkit.*;

public interface Block {
	Material getType();
	void setType(Material type);
	byte getData();
	void setData(byte data);
	BlockState getState();
	Block getRelative(BlockFace face);
	Location getLocation();
	World getWorld();
	Chunk getChunk();
	int getX();
	int getY();
	int getZ();
}
