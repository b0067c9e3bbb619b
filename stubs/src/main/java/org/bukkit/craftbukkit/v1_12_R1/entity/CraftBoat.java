// Stand-in, CraftBukkit 1.12: a boat.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;
import org.bukkit.Location;
import org.bukkit.entity.*;

public class CraftBoat extends CraftEntity implements Boat {
	/**
	 * Bare Entity handle, not a boat entity.
	 */
	public CraftBoat(Location l) { super(new Entity(), EntityType.BOAT, l); }
}
