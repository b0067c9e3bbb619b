/*
 * Gives one player a private sidebar scoreboard and edits it line by line, remembering which entry
 * text sits on each line so a changed line replaces its old text rather than adding a row.
 */
package ro.Syrilor.TheLab.Scoreboard;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardStatus {

    private Player player;
    private Scoreboard scoreboard;
    private Objective objective;
    private HashMap<Integer, String> entries = new HashMap<>();

    public ScoreboardStatus(Player player) {
        this.player = player;
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        // A dummy objective changes only when this code sets scores; the constructor shows the
        // board to the player at once.
        objective = scoreboard.registerNewObjective("status", "dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(scoreboard);
    }

    public Player getPlayer() {
        return player;
    }

    public void setTitle(String title) {
        objective.setDisplayName(title);
    }

    public void updateLine(int line, String text) {
        updateLine(line, line, text);
    }

    // The line number in hex colour codes keeps equal texts on different lines apart.
    public void updateLine(int line, int score, String text) {
        String entry = text + Integer.toHexString(line).replaceAll(".", "§$0");
        String old = entries.put(line, entry);
        // The old entry is removed only when its text changed; an unchanged line just has its
        // score set again.
        if (old != null && !old.equals(entry))
            scoreboard.resetScores(old);
        objective.getScore(entry).setScore(score);
    }

    /**
     * Removes every tracked entry from the board; the objective and its title stay.
     */
    public void reset() {
        for (String entry : entries.values())
            scoreboard.resetScores(entry);
        entries.clear();
    }
}
