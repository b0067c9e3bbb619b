// Stand-in, Bukkit 1.12 API: a skull block state.
package org.bukkit.block;

import org.bukkit.SkullType;

public interface Skull extends BlockState {
	SkullType getSkullType();
	void setSkullType(SkullType type);
	BlockFace getRotation();
	void setRotation(BlockFace rotation);
}
