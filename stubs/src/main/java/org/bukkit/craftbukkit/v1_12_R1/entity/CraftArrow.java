// Stand-in, CraftBukkit 1.12: an arrow.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;
import org.bukkit.Location;
import org.bukkit.entity.*;
import org.bukkit.projectiles.ProjectileSource;

public class CraftArrow extends CraftEntity implements Arrow {
	private final ProjectileSource shooter;
	/**
	 * The handle is a bare Entity, where CraftBukkit wraps an arrow entity.
	 */
	public CraftArrow(Location l, ProjectileSource shooter) { super(new Entity(), EntityType.ARROW, l); this.shooter = shooter; }
	public ProjectileSource getShooter() { return shooter; }
}
