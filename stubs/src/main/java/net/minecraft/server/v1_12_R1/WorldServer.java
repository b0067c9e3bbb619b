// Stand-in, v1_12_R1 internals: the server world.
package net.minecraft.server.v1_12_R1;

import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class WorldServer extends World {
	public WorldServer(CraftWorld world) { super(world); }
}
