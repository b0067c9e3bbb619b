// Stand-in, Bukkit 1.12 API: effect names (not rendered).
package org.bukkit;

public enum Effect { FIREWORKS_SPARK, MOBSPAWNER_FLAMES, COLOURED_DUST, EXPLOSION_HUGE, PARTICLE_SMOKE, HAPPY_VILLAGER }
