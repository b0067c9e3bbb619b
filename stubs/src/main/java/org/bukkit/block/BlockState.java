// Stand-in, Bukkit 1.12 API: a block snapshot, written back by update().
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.material.MaterialData;

public interface BlockState {
	Material getType();
	MaterialData getData();
	byte getRawData();
	void setRawData(byte data);
	World getWorld();
	Location getLocation();
	int getX();
	int getY();
	int getZ();
	boolean update();
	boolean update(boolean force);
}
