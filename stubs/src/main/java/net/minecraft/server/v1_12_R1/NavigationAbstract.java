// Stand-in, v1_12_R1 internals: a mob's navigation; each tick moves the mob toward its target.
package net.minecraft.server.v1_12_R1;

public class NavigationAbstract {
	private final EntityInsentient entity;
	private double x, y, z, speed;
	private boolean active;
	public NavigationAbstract(EntityInsentient entity) { this.entity = entity; }
	/**
	 * Always returns true, where the server returns false when it finds no path. It also walks a
	 * straight line rather than a path.
	 */
	public boolean a(double x, double y, double z, double speed) {
		this.x = x; this.y = y; this.z = z; this.speed = speed; active = true;
		return true;
	}
	public String toString() { return active ? String.format("to %.2f,%.2f,%.2f", x, y, z) : "idle"; }
	public void tick() {
		if (!active) return;
		double dx = x - entity.locX, dy = y - entity.locY, dz = z - entity.locZ, d = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (d > 0) {
			entity.yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
			entity.setHeadRotation(entity.yaw);
		}
		if (d <= speed) { entity.locX = x; entity.locY = y; entity.locZ = z; active = false; }
		else { entity.locX += dx / d * speed; entity.locY += dy / d * speed; entity.locZ += dz / d * speed; }
	}
}
