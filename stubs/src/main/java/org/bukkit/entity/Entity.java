// Stand-in, Bukkit 1.12 API: an entity.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.util.Vector;

public interface Entity {
	Location getLocation();
	World getWorld();
	EntityType getType();
	int getEntityId();
	UUID getUniqueId();
	boolean teleport(Location location);
	boolean teleport(Entity destination);
	Vector getVelocity();
	void setVelocity(Vector velocity);
	void remove();
	Entity getPassenger();
	boolean setPassenger(Entity passenger);
	boolean eject();
	Entity getVehicle();
	boolean leaveVehicle();
	String getCustomName();
	void setCustomName(String name);
	void setCustomNameVisible(boolean flag);
}
