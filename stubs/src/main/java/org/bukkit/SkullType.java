// Stand-in, Bukkit 1.12 API: skull kinds (ordinal = the block's skull type number).
package org.bukkit;

public enum SkullType { SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER, DRAGON }
