// Stand-in, CraftBukkit 1.12: a zombie.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityInsentient;
import org.bukkit.Location;
import org.bukkit.entity.*;

/**
 * setBaby ignores its flag, whereas the real class makes the zombie a baby.
 */
public class CraftZombie extends CraftLivingEntity implements Zombie {
	private boolean villager;
	public CraftZombie(Location l) { super(new EntityInsentient(), EntityType.ZOMBIE, l); }
	public void setBaby(boolean flag) {}
	public boolean isVillager() { return villager; }
	public void setVillager(boolean flag) { villager = flag; }
}
