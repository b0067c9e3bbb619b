// Stand-in, Bukkit 1.12 API: a scoreboard objective.
package org.bukkit.scoreboard;

public interface Objective {
	String getDisplayName();
	void setDisplayName(String displayName);
	void setDisplaySlot(DisplaySlot slot);
	Score getScore(String entry);
}
