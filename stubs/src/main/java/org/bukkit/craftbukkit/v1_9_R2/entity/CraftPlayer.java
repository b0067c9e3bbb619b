// Compile-only stand-in of the v1_9_R2 server internals that the v1_9_R2 adapter names; never run.
package org.bukkit.craftbukkit.v1_9_R2.entity;

public class CraftPlayer {
    public net.minecraft.server.v1_9_R2.EntityPlayer getHandle() { return null; }
}
