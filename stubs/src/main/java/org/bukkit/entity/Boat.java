// Stand-in, Bukkit 1.12 API: a boat.
package org.bukkit.entity;

public interface Boat extends Vehicle {}
