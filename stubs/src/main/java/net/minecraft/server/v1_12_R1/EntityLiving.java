// Stand-in, v1_12_R1 internals: a living entity's handle.
package net.minecraft.server.v1_12_R1;

public class EntityLiving extends Entity {
	private float headRotation;
	public void setHeadRotation(float rotation) { headRotation = rotation; }
	public float getHeadRotation() { return headRotation; }
}
