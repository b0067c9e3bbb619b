// Stand-in, Bukkit 1.12 API: a scoreboard.
package org.bukkit.scoreboard;

import java.util.Set;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);
	Objective getObjective(DisplaySlot slot);
	Set<String> getEntries();
	void resetScores(String entry);
}
