// Stand-in, CraftBukkit 1.12: a villager.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityInsentient;
import org.bukkit.Location;
import org.bukkit.entity.*;

public class CraftVillager extends CraftLivingEntity implements Villager {
	private Profession profession = Profession.FARMER;
	public CraftVillager(Location l) { super(new EntityInsentient(), EntityType.VILLAGER, l); }
	public void setProfession(Profession profession) { this.profession = profession; }
	public String toString() { return super.toString() + " " + profession; }
}
