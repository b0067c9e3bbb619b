// Stand-in, Bukkit 1.12 API: a zombie.
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
	void setBaby(boolean flag);
	boolean isVillager();
	void setVillager(boolean flag);
}
