// Stand-in, Bukkit 1.12 API: a living entity.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.potion.*;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {
	double getHealth();
	void setHealth(double health);
	double getMaxHealth();
	void damage(double amount);
	Location getEyeLocation();
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
	boolean addPotionEffect(PotionEffect effect);
	boolean addPotionEffects(Collection<PotionEffect> effects);
	void removePotionEffect(PotionEffectType type);
	Collection<PotionEffect> getActivePotionEffects();
	void setNoDamageTicks(int ticks);
}
