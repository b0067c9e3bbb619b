// Stand-in, CraftBukkit 1.12: a living entity (health, potion effects); mobs have an EntityInsentient handle.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.*;
import net.minecraft.server.v1_12_R1.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.*;
import org.bukkit.util.BlockIterator;

/**
 * setHealth(0) removes a non-player at once with no death handling.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private double health = 20;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	public CraftLivingEntity(EntityLiving handle, EntityType type, Location l) { super(handle, type, l); }
	public EntityLiving getHandle() { return (EntityLiving) super.getHandle(); }
	public double getHealth() { return health; }
	public void setHealth(double health) {
		if (health < 0 || health > 20) throw new IllegalArgumentException("Health must be between 0 and 20.0(" + health + ")");
		this.health = health;
		if (health == 0 && !(this instanceof Player)) remove();
	}
	public double getMaxHealth() { return 20; }
	public void damage(double amount) {
		EntityDamageEvent e = new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount);
		getServer().getPluginManager().callEvent(e);
		if (!e.isCancelled()) setHealth(Math.max(0, health - e.getDamage()));
	}
	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		BlockIterator it = new BlockIterator(getWorld(), eye.toVector(), eye.getDirection(), 0, Math.min(maxDistance, 120));
		Block b = null;
		while (it.hasNext()) if (!(transparent == null ? Collections.singleton(Material.AIR) : transparent).contains((b = it.next()).getType())) break;
		return b;
	}
	/**
	 * Always replaces an existing effect, whereas the real class without force refuses when the
	 * type is already active.
	 */
	public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
	public boolean addPotionEffects(Collection<PotionEffect> list) { list.forEach(this::addPotionEffect); return true; }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	/**
	 * Ignored here, and damage never checks invulnerability, unlike the real class.
	 */
	public void setNoDamageTicks(int ticks) {}
	public void tick() {
		super.tick();
		for (PotionEffect p : getActivePotionEffects())
			if (p.getDuration() <= 1) effects.remove(p.getType());
			else effects.put(p.getType(), new PotionEffect(p.getType(), p.getDuration() - 1, p.getAmplifier()));
		if (getHandle() instanceof EntityInsentient) ((EntityInsentient) getHandle()).getNavigation().tick();
	}
	public String toString() {
		String s = super.toString() + " health " + health + (effects.isEmpty() ? "" : " effects " + effects.values());
		if (!(getHandle() instanceof EntityInsentient)) return s;
		EntityInsentient h = (EntityInsentient) getHandle();
		return s + " goals " + h.goalSelector + " targets " + h.targetSelector + " navigation " + h.getNavigation();
	}
}
