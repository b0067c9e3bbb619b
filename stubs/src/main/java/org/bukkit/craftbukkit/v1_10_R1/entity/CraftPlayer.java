// Compile-only stand-in of the v1_10_R1 server internals that the v1_10_R1 adapter names; never run.
package org.bukkit.craftbukkit.v1_10_R1.entity;

public class CraftPlayer {
    public net.minecraft.server.v1_10_R1.EntityPlayer getHandle() { return null; }
}
