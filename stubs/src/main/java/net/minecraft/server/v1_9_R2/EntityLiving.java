// Compile-only stand-in of the v1_9_R2 server internals that the v1_9_R2 adapter names; never run.
package net.minecraft.server.v1_9_R2;

public class EntityLiving extends Entity {
    public void setHeadRotation(float yaw) {}
}
