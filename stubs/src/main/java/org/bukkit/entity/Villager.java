// Stand-in, Bukkit 1.12 API: a villager.
package org.bukkit.entity;

public interface Villager extends LivingEntity {
	enum Profession { FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER, NITWIT }
	void setProfession(Profession profession);
}
