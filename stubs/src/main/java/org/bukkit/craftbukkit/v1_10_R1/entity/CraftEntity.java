// Compile-only stand-in of the v1_10_R1 server internals that the v1_10_R1 adapter names; never run.
package org.bukkit.craftbukkit.v1_10_R1.entity;

public class CraftEntity {
    public net.minecraft.server.v1_10_R1.Entity getHandle() { return null; }
}
