/*
 * Abstract base for a timed experiment inside a Game that also listens for Bukkit events while it
 * runs. The lifecycle goes preStart, onStart, run once per clock step, preFinish, then onFinish.
 * preStart and onFinish must be paired because they register and unregister the listener. Scores
 * per player feed getTop, which in turn fills the scoreboard leader lines.
 */
package ro.Syrilor.TheLab.Experiment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

import ro.Syrilor.TheLab.Handler.Game;
import ro.Syrilor.TheLab.HandlerUtils.GameUtils;
import ro.Syrilor.TheLab.Main;
import ro.Syrilor.TheLab.Messages;
import ro.Syrilor.TheLab.Scoreboard.ScoreboardStatus;

public abstract class Experiment implements Listener {

    protected Main main;
    protected Game g;
    protected List<Location> spawns;
    /**
     * Scores are keyed by player. preStart seeds each current player at 0, and onFinish clears the
     * map.
     */
    protected HashMap<Player, Integer> scores = new HashMap<>();
    /**
     * Projectiles tracked here are removed from the world in preFinish.
     */
    protected List<Projectile> projectiles = new ArrayList<>();
    /**
     * Seconds left, taken from the experiment type in preStart and counted down by run.
     */
    protected int timer;
    protected boolean isStarted;
    private ExperimentType type;

    public Experiment(Main main, Game g, List<Location> spawns, ExperimentType type) {
        this.main = main;
        this.g = g;
        this.spawns = spawns;
        this.type = type;
    }

    public ExperimentType getType() {
        return type;
    }

    public List<Location> getSpawns() {
        return spawns;
    }

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public void preStart() {
        for (Player p : g.getPlayers())
            scores.put(p, 0);
        timer = type.getTimer();
        // Registering here means handlers fire from preStart onward, even before onStart sets
        // isStarted.
        main.getServer().getPluginManager().registerEvents(this, main);
    }

    public void onStart() {
        isStarted = true;
    }

    public void run(long clock) {
        // A call counts as a second when the clock is a multiple of 20. For example, a timer of 60
        // reaches 0 after the clock has passed 60 multiples of 20. It stops at 0 and never counts
        // down while the experiment is not started.
        if (isStarted && clock % 20 == 0 && timer > 0)
            timer--;
    }

    public void preFinish() {
        // Clearing isStarted first stops run from counting down while the finish is in progress.
        isStarted = false;
        projectiles.forEach(p -> p.remove());
        projectiles.clear();
    }

    public void onFinish() {
        // Once scores are cleared, getTop returns three nulls, so updateStatus after this shows
        // only blank leader lines.
        HandlerList.unregisterAll(this);
        scores.clear();
    }

    public int updateStatus(ScoreboardStatus status) {
        Player[] top = getTop();
        status.updateLine(5, "");
        status.updateLine(4, Messages.SCOREBOARD_LEADERS.toString());
        for (int i = 0; i < 3; i++)
            status.updateLine(3 - i, top[i] == null ? "" : "§7" + top[i].getName() + " §f" + scores.get(top[i]));
        return 5;
    }

    /**
     * Three passes each pick the highest-scoring player not already in top. Because a score must
     * be above 0, players with 0 never appear. For scores A=5, B=3, C=0 the result is [A, B,
     * null]. Equal scores are ordered by HashMap iteration, which is unspecified.
     */
    public Player[] getTop() {
        Player[] top = new Player[3];
        for (int i = 0; i < 3; i++) {
            int best = 0;
            for (Map.Entry<Player, Integer> e : scores.entrySet())
                if (e.getValue() > best && !GameUtils.contains(top, e.getKey())) {
                    best = e.getValue();
                    top[i] = e.getKey();
                }
        }
        return top;
    }

    public void removePlayer(Player player) {
        // Removing the entry takes the player out of the rankings at once.
        scores.remove(player);
    }
}
