// Compile-only stand-in of the v1_8_R3 server internals that the v1_8_R3 adapter names; never run.
package org.bukkit.craftbukkit.v1_8_R3;

public class CraftWorld {
    public net.minecraft.server.v1_8_R3.WorldServer getHandle() { return null; }
}
