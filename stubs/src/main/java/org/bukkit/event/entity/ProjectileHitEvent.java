// Stand-in, Bukkit 1.12 API: a projectile hits something.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityEvent {
	public ProjectileHitEvent(Projectile projectile) { super(projectile); }
	public Projectile getEntity() { return (Projectile) entity; }
}
