// Stand-in, Bukkit 1.12 API: game modes.
package org.bukkit;

public enum GameMode { CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR }
