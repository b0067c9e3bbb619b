// Stand-in, Bukkit 1.12 API: an entity is damaged.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
	public enum DamageCause { ENTITY_ATTACK, PROJECTILE, CUSTOM }
	private final DamageCause cause;
	/**
	 * The damage is fixed after construction here, while Bukkit's event also lets handlers change
	 * it.
	 */
	private final double damage;
	private boolean cancel;
	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) { super(damagee); this.cause = cause; this.damage = damage; }
	public DamageCause getCause() { return cause; }
	public double getDamage() { return damage; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
