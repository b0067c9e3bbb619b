// Stand-in, Bukkit 1.12 API: an arrow.
package org.bukkit.entity;

public interface Arrow extends Projectile {}
