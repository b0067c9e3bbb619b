// Stand-in, v1_12_R1 internals: an entity's handle, which holds its position.
package net.minecraft.server.v1_12_R1;

public class Entity {
	public double locX, locY, locZ;
	public float yaw, pitch;
	public World world;
	public void setLocation(double x, double y, double z, float yaw, float pitch) { locX = x; locY = y; locZ = z; this.yaw = yaw; this.pitch = pitch; }
}
