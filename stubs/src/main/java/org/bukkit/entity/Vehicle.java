// Stand-in, Bukkit 1.12 API: a vehicle.
package org.bukkit.entity;

public interface Vehicle extends Entity {}
