// Stand-in, CraftBukkit 1.12: makes scoreboards.
package org.bukkit.craftbukkit.v1_12_R1.scoreboard;

import org.bukkit.scoreboard.*;

public class CraftScoreboardManager implements ScoreboardManager {
	private final Scoreboard main = new CraftScoreboard();
	public Scoreboard getMainScoreboard() { return main; }
	public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }
}
