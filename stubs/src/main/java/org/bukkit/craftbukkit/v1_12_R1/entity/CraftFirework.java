// Stand-in, CraftBukkit 1.12: a firework rocket.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaFirework;
import org.bukkit.entity.*;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Storing meta changes nothing else, whereas the real class sets the rocket's lifespan from its
 * power.
 */
public class CraftFirework extends CraftEntity implements Firework {
	private FireworkMeta meta = new CraftMetaFirework();
	public CraftFirework(Location l) { super(new Entity(), EntityType.FIREWORK, l); }
	public FireworkMeta getFireworkMeta() { return meta.clone(); }
	public void setFireworkMeta(FireworkMeta meta) { this.meta = meta.clone(); }
	public String toString() { return super.toString() + " " + meta; }
}
