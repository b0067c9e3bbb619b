// Stand-in, CraftBukkit 1.12: an entity; its position lives in its handle.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.*;
import org.bukkit.entity.*;
import org.bukkit.util.Vector;

/**
 * Velocity is stored but never moves the entity, and tick only counts down fire.
 */
public class CraftEntity implements Entity {
	private static int lastId;
	private final net.minecraft.server.v1_12_R1.Entity handle;
	private final EntityType type;
	private final int id = ++lastId;
	protected UUID uuid = UUID.randomUUID();
	private Vector velocity = new Vector(0, 0, 0);
	private CraftEntity passenger, vehicle;
	private String customName;
	private int fireTicks;
	public CraftEntity(net.minecraft.server.v1_12_R1.Entity handle, EntityType type, Location l) { this.handle = handle; this.type = type; moveTo(l); }
	public net.minecraft.server.v1_12_R1.Entity getHandle() { return handle; }
	public void moveTo(Location l) {
		handle.world = ((CraftWorld) l.getWorld()).getHandle();
		handle.setLocation(l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
	}
	public Location getLocation() {
		net.minecraft.server.v1_12_R1.Entity h = vehicle != null ? vehicle.handle : handle;
		return new Location(getWorld(), h.locX, h.locY, h.locZ, handle.yaw, handle.pitch);
	}
	public CraftWorld getWorld() { return handle.world.getWorld(); }
	public CraftServer getServer() { return getWorld().getServer(); }
	public EntityType getType() { return type; }
	public int getEntityId() { return id; }
	public UUID getUniqueId() { return uuid; }
	public boolean teleport(Location l) {
		if (passenger != null) return false;
		leaveVehicle();
		moveTo(l);
		return true;
	}
	public boolean teleport(Entity e) { return teleport(e.getLocation()); }
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector v) { velocity = v.clone(); }
	/**
	 * The entity leaves the world list at once, whereas the real class only marks it dead.
	 */
	public void remove() {
		eject();
		leaveVehicle();
		getWorld().entities.remove(this);
	}
	public Entity getPassenger() { return passenger; }
	public boolean setPassenger(Entity e) {
		eject();
		((CraftEntity) e).leaveVehicle();
		passenger = (CraftEntity) e;
		passenger.vehicle = this;
		return true;
	}
	public boolean eject() { return passenger != null && passenger.leaveVehicle(); }
	public Entity getVehicle() { return vehicle; }
	public boolean leaveVehicle() {
		if (vehicle == null) return false;
		Location l = getLocation();
		vehicle.passenger = null;
		vehicle = null;
		moveTo(l);
		return true;
	}
	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name; }
	/**
	 * Ignores the flag, whereas the real class shows or hides the name.
	 */
	public void setCustomNameVisible(boolean flag) {}
	public void setFireTicks(int ticks) { fireTicks = ticks; }
	public void tick() { if (fireTicks > 0) fireTicks--; }
	public String toString() {
		Location l = getLocation();
		return String.format("#%d %s%s at %.2f,%.2f,%.2f yaw %.1f%s", id, type, customName == null ? "" : " \"" + customName + "\"", l.getX(), l.getY(), l.getZ(), l.getYaw(),
			(passenger == null ? "" : " carrying #" + passenger.id) + (vehicle == null ? "" : " riding #" + vehicle.id) + (fireTicks > 0 ? " burning" : ""));
	}
}
