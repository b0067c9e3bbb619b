// Stand-in, Bukkit 1.12 API: where an objective shows.
package org.bukkit.scoreboard;

public enum DisplaySlot { BELOW_NAME, PLAYER_LIST, SIDEBAR }
