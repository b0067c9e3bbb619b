/*
 * Bukkit event that hands listeners the leaders array and the player list of a finished game. It
 * stores only the two references it is given and returns them unchanged.
 */
package ro.Syrilor.TheLab.Api;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class GameEndEvent extends Event {

    private Player[] top;
    private List<Player> players;
    private static final HandlerList handlers = new HandlerList();

    public GameEndEvent(Player[] top, List<Player> players) {
        this.top = top;
        this.players = players;
    }

    public Player[] getTop() {
        return top;
    }

    public List<Player> getPlayers() {
        return players;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    /**
     * Bukkit finds this static method by reflection when it registers listeners, so it must return
     * the same shared list as getHandlers.
     */
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
