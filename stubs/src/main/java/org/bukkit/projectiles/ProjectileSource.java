// Stand-in, Bukkit 1.12 API: what shoots projectiles.
package org.bukkit.projectiles;

public interface ProjectileSource {}
