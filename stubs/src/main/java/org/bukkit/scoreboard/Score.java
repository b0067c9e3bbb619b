// Stand-in, Bukkit 1.12 API: an entry's score.
package org.bukkit.scoreboard;

public interface Score {
	int getScore();
	void setScore(int score);
}
