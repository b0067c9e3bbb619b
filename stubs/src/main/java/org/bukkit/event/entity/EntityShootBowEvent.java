// Stand-in, Bukkit 1.12 API: a living entity shoots a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.Cancellable;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
	private final Entity projectile;
	private boolean cancel;
	/**
	 * The bow and force are dropped here, while Bukkit keeps them for getBow and getForce.
	 */
	public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Entity projectile, float force) { super(shooter); this.projectile = projectile; }
	public LivingEntity getEntity() { return (LivingEntity) entity; }
	public Entity getProjectile() { return projectile; }
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }
}
